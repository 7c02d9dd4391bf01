/*
 * Orders runtime folders by last change time, most recent first, by comparing the times in swapped
 * order.
 */
package com.jetbrains.rd.platform.codeWithMe

import java.nio.file.Path
import java.nio.file.attribute.FileTime

/** Newest runtime first. */
internal class CodeWithMeCleanupRemoveOldJavaRuntimesInlinedSortedByDescendingClosure : Comparator<Pair<Path, FileTime>> {
  override fun compare(a: Pair<Path, FileTime>, b: Pair<Path, FileTime>): Int = b.second.compareTo(a.second)
}
