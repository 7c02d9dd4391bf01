// Stand-in for the host platform: written from the callers in this project.
package com.intellij.ide.ui

data class UINumericRange(val default: Int, val min: Int, val max: Int)
