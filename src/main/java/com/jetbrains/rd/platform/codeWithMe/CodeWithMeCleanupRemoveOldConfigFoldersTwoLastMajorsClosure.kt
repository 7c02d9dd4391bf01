package com.jetbrains.rd.platform.codeWithMe

/** Only real major versions count among the two last ones. */
internal object CodeWithMeCleanupRemoveOldConfigFoldersTwoLastMajorsClosure : (Int) -> Boolean {
  /**
   * Zero and negative majors are left out of the count.
   */
  override fun invoke(major: Int): Boolean = major > 0
}
