package com.jetbrains.rdserver

/** Waits (up to 10 s) until [condition] holds: hosts bind and answer in their own coroutines. */
fun waitUntil(condition: () -> Boolean) {
  val end = System.currentTimeMillis() + 10_000
  while (!condition() && System.currentTimeMillis() < end) Thread.sleep(10)
}
