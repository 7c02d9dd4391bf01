package com.jetbrains.rd.platform.codeWithMe.settings.shared

import java.io.IOException

/** File access to the shared config folder, which another process may be writing at the same time. */
object SharedConfigFolderUtil {
  private const val ATTEMPTS = 3

  /** Opens with [open] and hands the result to [use]; an IO failure is retried a few times, then rethrown. */
  @JvmStatic
  fun <T> ioWithRetries(open: () -> T, use: (T) -> Boolean): Boolean {
    var attempt = 0
    while (true) {
      try {
        return use(open())
      }
      catch (e: IOException) {
        // Three attempts in all, waiting 10 ms and then 20 ms; the third failure is rethrown. A
        // failure inside use also reopens.
        if (++attempt >= ATTEMPTS) throw e
        Thread.sleep(10L * attempt)
      }
    }
  }
}
