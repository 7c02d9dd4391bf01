// Stand-in for the host platform: written from the callers in this project.
package com.intellij.util

object TimeoutUtil {
  /**
   * An interrupt escapes as InterruptedException here; the platform's sleep catches it and returns
   * early.
   */
  @JvmStatic fun sleep(millis: Long) = Thread.sleep(millis)
}
