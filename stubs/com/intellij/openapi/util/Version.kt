// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.util

/** A version number major.minor.bugfix, compared part by part. */
data class Version(val major: Int, val minor: Int, val bugfix: Int) : Comparable<Version> {
  override fun compareTo(other: Version): Int = compareValuesBy(this, other, Version::major, Version::minor, Version::bugfix)
  override fun toString() = "$major.$minor.$bugfix"

  companion object {
    /** The leading numbers of [text]; null when it does not start with one. */
    @JvmStatic
    fun parseVersion(text: String): Version? {
      val parts = Regex("\\d+").findAll(text.substringBefore('-')).map { it.value.toIntOrNull() ?: 0 }.toList()
      if (parts.isEmpty() || !text.first().isDigit()) return null
      return Version(parts[0], parts.getOrElse(1) { 0 }, parts.getOrElse(2) { 0 })
    }
  }
}
