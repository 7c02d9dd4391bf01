// Stand-in for the host platform: written from the callers in this project.
@file:JvmName("ApplicationKt")
package com.intellij.util

import com.intellij.openapi.application.Application
import com.intellij.openapi.application.ApplicationManager

val application: Application get() = ApplicationManager.getApplication()

@JvmName("currentApplication")
fun getApplication(): Application = application
