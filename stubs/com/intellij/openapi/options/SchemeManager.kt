// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.options

open class SchemeManager<T : Any> {
  val allSchemes = ArrayList<T>()

  fun addScheme(scheme: T) { allSchemes += scheme }

  fun removeScheme(scheme: T) { allSchemes -= scheme }
}
