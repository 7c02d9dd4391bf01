// Stand-in for the host platform: written from the callers in this project.
package com.intellij.execution

abstract class Executor {
  abstract fun getId(): String
}
