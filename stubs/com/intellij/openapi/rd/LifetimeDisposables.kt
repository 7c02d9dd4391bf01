// Stand-in for the host platform: written from the callers in this project.
@file:JvmName("LifetimeDisposablesKt")
package com.intellij.openapi.rd

import com.intellij.openapi.Disposable
import com.intellij.openapi.util.Disposer
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition

/** A disposable disposed when the lifetime ends. */
fun Lifetime.createNestedDisposable(debugName: String = "lifetimeToDisposable"): Disposable =
  Disposer.newDisposable(debugName).also { d -> onTermination { Disposer.dispose(d) } }

/** A lifetime that ends when the disposable is disposed. */
fun Disposable.defineNestedLifetime(): LifetimeDefinition =
  LifetimeDefinition().also { def -> Disposer.register(this, Disposable { def.terminate() }) }
