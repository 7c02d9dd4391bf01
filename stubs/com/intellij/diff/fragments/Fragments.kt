// Stand-in for the host platform: written from the callers in this project.
package com.intellij.diff.fragments

interface DiffFragment {
  val startOffset1: Int
  val endOffset1: Int
  val startOffset2: Int
  val endOffset2: Int
}

interface LineFragment : DiffFragment {
  val startLine1: Int
  val endLine1: Int
  val startLine2: Int
  val endLine2: Int
}
