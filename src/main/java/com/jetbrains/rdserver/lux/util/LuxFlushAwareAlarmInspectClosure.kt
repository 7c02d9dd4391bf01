package com.jetbrains.rdserver.lux.util

import kotlinx.coroutines.CoroutineScope

/** Forces a repaint of the window the alarm watches, so the client gets a flush. */
internal class LuxFlushAwareAlarmInspectClosure(private val alarm: LuxFlushAwareAlarm) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    val window = alarm.adapter.window
    // repaint() only queues the paint, so notifyFlush below runs before it is drawn.
    window.repaint()
    alarm.notifyFlush()
  }
}
