package com.jetbrains.rd.platform.codeWithMe.diagnostics

import com.intellij.openapi.diagnostic.Logger

private val logger: Logger = Logger.getInstance(CodeWithMeCollectZippedLogsActionBase::class.java)
