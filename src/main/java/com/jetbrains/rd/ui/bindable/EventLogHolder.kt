package com.jetbrains.rd.ui.bindable

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeEventLog
import com.jetbrains.ide.model.uiautomation.BeEventSource

/** A dialog's event log with the control it belongs to and where its events come from. */
class EventLogHolder(val eventLog: BeEventLog, val control: BeControl, val eventSource: BeEventSource)
