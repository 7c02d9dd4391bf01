// Stand-in for the host platform: written from the callers in this project.
package com.intellij.ide.bookmark
import com.intellij.ui.icons.BaseIcon
/** A bookmark, with its mnemonic. */
class BookmarkIcon(val mnemonic: Char) : BaseIcon(16, 16)
