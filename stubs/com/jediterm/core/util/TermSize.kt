// Stand-in for the host platform: written from the callers in this project.
package com.jediterm.core.util

data class TermSize(val columns: Int, val rows: Int)
