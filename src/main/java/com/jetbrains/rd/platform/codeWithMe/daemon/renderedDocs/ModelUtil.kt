/*
 * Converts reader modes both ways between the IDE's own enum and the protocol model enum, so the
 * same mode survives a round trip.
 */
package com.jetbrains.rd.platform.codeWithMe.daemon.renderedDocs

import com.intellij.codeInsight.actions.ReaderModeProvider
import com.jetbrains.rd.ide.model.ReaderMode

/**
 * The `when` is a returned expression and must cover every constant, so a new IDE mode fails
 * compilation until it is mapped.
 */
fun com.intellij.codeInsight.actions.ReaderModeProvider.ReaderMode.toModel() : ReaderMode {
  return when (this) {
           ReaderModeProvider.ReaderMode.LIBRARIES -> ReaderMode.LIBRARIES
           ReaderModeProvider.ReaderMode.READ_ONLY -> ReaderMode.READ_ONLY
           ReaderModeProvider.ReaderMode.LIBRARIES_AND_READ_ONLY -> ReaderMode.LIBRARIES_AND_READ_ONLY
         }
}

/**
 * The receiver is nullable, so a model value that was never set can still be converted.
 */
fun ReaderMode?.fromModel() : ReaderModeProvider.ReaderMode {
  return when (this) {
           ReaderMode.READ_ONLY -> ReaderModeProvider.ReaderMode.READ_ONLY
           ReaderMode.LIBRARIES -> ReaderModeProvider.ReaderMode.LIBRARIES
           ReaderMode.LIBRARIES_AND_READ_ONLY -> ReaderModeProvider.ReaderMode.LIBRARIES_AND_READ_ONLY
           // No mode given: fall back to the combined mode
           null -> ReaderModeProvider.ReaderMode.LIBRARIES_AND_READ_ONLY
         }
}
