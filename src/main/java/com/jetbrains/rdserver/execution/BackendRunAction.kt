package com.jetbrains.rdserver.execution

import com.intellij.execution.executors.DefaultRunExecutor

/** Run for guests, behind the permission gate. */
class BackendRunAction : AbstractRunDebugAction(DefaultRunExecutor.getRunExecutorInstance())
