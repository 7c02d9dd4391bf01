// Stand-in for the host platform: written from the callers in this project.
@file:JvmName("GetApplicationKt")
package com.intellij.util

import com.intellij.openapi.application.Application
import com.intellij.openapi.application.ApplicationManager

@JvmName("currentApplication")
fun getApplication(): Application = ApplicationManager.getApplication()
