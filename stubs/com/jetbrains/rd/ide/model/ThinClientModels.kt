// Stand-in for the host platform: written from the callers in this project.
package com.jetbrains.rd.ide.model

data class RdTextRange(val startOffset: Int, val endOffset: Int)
