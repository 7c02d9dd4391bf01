// Stand-in for the host platform: written from the callers in this project.
@file:JvmName("ProjectLifetimeKt")
package com.jetbrains.rd.platform.util

import com.intellij.openapi.project.Project
import com.intellij.openapi.rd.defineNestedLifetime
import com.intellij.openapi.util.Key
import com.jetbrains.rd.util.lifetime.Lifetime

private val projectLifetime = Key.create<Lifetime>("project lifetime")

/** The project's lifetime: it ends when the project is disposed. */
val Project.lifetime: Lifetime
  get() = synchronized(this) { getUserData(projectLifetime) ?: defineNestedLifetime().also { putUserData(projectLifetime, it) } }
