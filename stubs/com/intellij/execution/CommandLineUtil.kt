// Stand-in for the host platform: written from the callers in this project.
package com.intellij.execution

object CommandLineUtil {
  @JvmStatic fun posixQuote(argument: String): String = "'" + argument.replace("'", "'\"'\"'") + "'"
}
