package com.jetbrains.rdserver

import java.io.ByteArrayOutputStream
import java.io.PrintStream

/** Waits (up to 10 s) until [condition] holds: hosts bind and answer in their own coroutines. */
fun waitUntil(condition: () -> Boolean) {
  val end = System.currentTimeMillis() + 10_000
  // The condition is polled every 10 ms. On timeout this returns without failing, and the caller's
  // assertions report the failure.
  while (!condition() && System.currentTimeMillis() < end) Thread.sleep(10)
}

/** What [block] prints on standard output. */
fun printed(block: () -> Unit): String {
  val out = System.out
  val captured = ByteArrayOutputStream()
  System.setOut(PrintStream(captured, true))
  // Restoring in finally keeps a throwing block from leaving standard output captured.
  try { block() } finally { System.setOut(out) }
  return captured.toString()
}
