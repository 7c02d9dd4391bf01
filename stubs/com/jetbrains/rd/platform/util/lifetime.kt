// Stand-in for the host platform: written from the callers in this project.
@file:JvmName("ProjectLifetimes")
package com.jetbrains.rd.platform.util

import com.intellij.openapi.project.Project
import com.intellij.openapi.util.Disposer
import com.intellij.openapi.util.Key
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition

private val PROJECT_LIFETIME = Key.create<LifetimeDefinition>("project.lifetime")

/** A lifetime that ends when the project is disposed. */
val Project.lifetime: Lifetime
  get() = synchronized(this) {
    getUserData(PROJECT_LIFETIME) ?: LifetimeDefinition().also { definition ->
      putUserData(PROJECT_LIFETIME, definition)
      if (!Disposer.tryRegister(this) { definition.terminate() }) definition.terminate()
    }
  }
