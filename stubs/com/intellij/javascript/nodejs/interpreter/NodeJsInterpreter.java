// Stand-in for the host platform: written from the callers in this project.
package com.intellij.javascript.nodejs.interpreter;

public interface NodeJsInterpreter {
  String getReferenceName();
}
