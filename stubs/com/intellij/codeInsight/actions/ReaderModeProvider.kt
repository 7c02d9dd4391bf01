// Stand-in for the host platform: written from the callers in this project.
package com.intellij.codeInsight.actions

/** Which files the editor opens in reader mode. */
interface ReaderModeProvider {
  enum class ReaderMode { LIBRARIES, READ_ONLY, LIBRARIES_AND_READ_ONLY }
}
