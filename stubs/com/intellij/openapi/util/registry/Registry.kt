// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.util.registry

/** Registry keys, from system properties of the same name. */
object Registry {
  @JvmStatic fun `is`(key: String): Boolean = System.getProperty(key).toBoolean()

  @JvmStatic fun `is`(key: String, defaultValue: Boolean): Boolean = System.getProperty(key)?.toBoolean() ?: defaultValue

  @JvmStatic fun intValue(key: String, defaultValue: Int): Int = System.getProperty(key)?.toIntOrNull() ?: defaultValue
}
