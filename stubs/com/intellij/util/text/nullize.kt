// Stand-in for the host platform: written from the callers in this project.
@file:JvmName("Nullize")
package com.intellij.util.text

fun String?.nullize(nullizeSpaces: Boolean = false): String? = if (this == null || isEmpty() || (nullizeSpaces && isBlank())) null else this
