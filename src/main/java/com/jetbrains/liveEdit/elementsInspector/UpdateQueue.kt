package com.jetbrains.liveEdit.elementsInspector

/**
 * Both limits can be overridden by system properties; a non-numeric value throws on first access.
 */
internal val MAX_TASKS_WITHOUT_RELOAD = Integer.valueOf(System.getProperty("idea.live.edit.max.tasks", "100"))
internal val WAIT_FOR_COMMIT_MS = Integer.valueOf(System.getProperty("idea.live.edit.wait.for.commit.ms", "50"))

private val NULL_NODE_ID = 0
