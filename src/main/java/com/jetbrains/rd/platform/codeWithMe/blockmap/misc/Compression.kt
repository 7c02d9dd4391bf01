/*
 * Inflates a stored chunk into a buffer of its uncompressed size, and fails unless the inflated
 * bytes fill that buffer exactly.
 */
package com.jetbrains.rd.platform.codeWithMe.blockmap.misc

import java.util.zip.Inflater

/** Inflates [src] into [dst], which has the uncompressed size. */
fun decompress(src: ByteArray, dst: ByteArray) {
  val inflater = Inflater()
  try {
    inflater.setInput(src)
    var written = 0
    while (written < dst.size && !inflater.finished()) {
      val n = inflater.inflate(dst, written, dst.size - written)
      // A zero result while more input or a dictionary is needed means no further progress is
      // possible, so the loop stops instead of spinning.
      if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) break
      written += n
    }
    if (written != dst.size) throw RuntimeException("Decompressed $written bytes, expected ${dst.size}")
  }
  finally {
    // Frees the inflater's native memory even when the size check throws.
    inflater.end()
  }
}
