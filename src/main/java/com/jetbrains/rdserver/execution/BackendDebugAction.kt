package com.jetbrains.rdserver.execution

import com.intellij.execution.executors.DefaultDebugExecutor

/** Debug for guests, behind the permission gate. */
class BackendDebugAction : AbstractRunDebugAction(DefaultDebugExecutor.getDebugExecutorInstance())
