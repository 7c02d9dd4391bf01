/*
 * Packs a diff Range into a four-element IntArray in the order start1, end1, start2, end2.
 */
package com.jetbrains.thinclient.unattendedHost.diff

import com.intellij.diff.util.Range

object RangeToIntArray : (Range) -> IntArray {
    override operator fun invoke(range: Range) =
        intArrayOf(
            range.start1,
            range.end1,
            range.start2,
            range.end2
        )
}
