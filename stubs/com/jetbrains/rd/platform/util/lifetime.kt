// Stand-in for the host platform: written from the callers in this project.
@file:JvmName("LifetimeKt")
package com.jetbrains.rd.platform.util

import com.intellij.openapi.Disposable
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.Disposer
import com.intellij.openapi.util.Key
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition

private val LIFETIME = Key.create<LifetimeDefinition>("rd.project.lifetime")

/** Lives as long as the project. */
val Project.lifetime: Lifetime
  get() = synchronized(this) {
    getUserData(LIFETIME) ?: LifetimeDefinition().also { definition ->
      putUserData(LIFETIME, definition)
      Disposer.register(this, Disposable { definition.terminate() })
    }
  }
