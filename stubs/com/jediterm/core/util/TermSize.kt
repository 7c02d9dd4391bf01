// Stand-in for the terminal emulator library: written from the callers in this project.
package com.jediterm.core.util

data class TermSize(val columns: Int, val rows: Int)
