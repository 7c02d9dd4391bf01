// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.actionSystem.remoting;

public interface ActionRemoteBehaviorSpecification {
  interface Disabled extends ActionRemoteBehaviorSpecification {}
}
