package com.jetbrains.rdserver.vcs

import com.jetbrains.rd.ide.model.DiffMarkerType

/** The diff block a highlighter of a remote diff viewer stands for. */
data class BlockModel(val startLine1: Int, val endLine1: Int, val startLine2: Int, val endLine2: Int, val type: DiffMarkerType)

/** A changed line range of one side. */
data class LineModel(val startLine: Int, val endLine: Int, val type: DiffMarkerType)

/** A changed range inside a line. */
data class InnerModel(val startOffset: Int, val endOffset: Int, val type: DiffMarkerType)
