// Stand-in for the host platform: written from the callers in this project.
package com.jetbrains.rdclient.util.idea

import com.intellij.openapi.util.TextRange
import com.jetbrains.rd.ide.model.RdTextRange

fun RdTextRange.toIdeaRange(): TextRange = TextRange(startOffset, endOffset)
