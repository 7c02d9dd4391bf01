// Stand-in for the host platform: written from the callers in this project.
@file:JvmName("DistributedTests")
package com.intellij.remoteDev.tests

import com.intellij.openapi.application.Application

/**
 * Fixed false here; the platform reads the distributed test setting.
 */
val Application.isDistributedTestMode: Boolean get() = false
