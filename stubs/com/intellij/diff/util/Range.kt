// Stand-in for the host platform: written from the callers in this project.
package com.intellij.diff.util

data class Range(val start1: Int, val end1: Int, val start2: Int, val end2: Int)
