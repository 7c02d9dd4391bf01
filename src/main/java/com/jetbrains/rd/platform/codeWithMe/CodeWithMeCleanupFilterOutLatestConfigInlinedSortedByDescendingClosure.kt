/*
 * Orders config folders by version, highest first, by comparing the versions in swapped order.
 */
package com.jetbrains.rd.platform.codeWithMe

import com.intellij.openapi.util.Version
import java.nio.file.Path

/** Newest config version first. */
internal class CodeWithMeCleanupFilterOutLatestConfigInlinedSortedByDescendingClosure : Comparator<Pair<Path, Version>> {
  override fun compare(a: Pair<Path, Version>, b: Pair<Path, Version>): Int = b.second.compareTo(a.second)
}
