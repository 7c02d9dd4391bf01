// Stand-in for the protocol framework: written from the callers in this project.
package com.jetbrains.rd.util.lifetime

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

/** A span of time: what is attached to it runs, last first, when it ends; nested lifetimes end with it. */
abstract class Lifetime {
  private val actions = ArrayList<() -> Unit>()
  @Volatile private var alive = true
  internal open val eternal: Boolean get() = false
  val coroutineScope: CoroutineScope by lazy { CoroutineScope(SupervisorJob() + Dispatchers.Default).also { scope -> onTermination { scope.cancel() } } }

  val isAlive: Boolean get() = alive

  fun onTermination(action: () -> Unit) {
    if (!onTerminationIfAlive(action)) action()
  }

  fun onTerminationIfAlive(action: () -> Unit): Boolean {
    synchronized(actions) {
      if (!alive) return false
      if (!eternal) actions.add(action)
      return true
    }
  }

  fun <T> bracketIfAlive(opening: () -> T, termination: () -> Unit): T? {
    if (!alive) return null
    val result = opening()
    onTermination(termination)
    return result
  }

  fun <T> executeIfAlive(action: () -> T): T? = if (alive) action() else null

  fun createNested(): LifetimeDefinition = LifetimeDefinition(this)

  internal fun terminateInternal() {
    val toRun: List<() -> Unit>
    synchronized(actions) {
      if (!alive || eternal) return
      alive = false
      toRun = actions.reversed()
      actions.clear()
    }
    for (action in toRun) action()
  }

  companion object {
    val Eternal: Lifetime = object : Lifetime() { override val eternal get() = true; override fun toString() = "Eternal" }
    @get:JvmName("eternalLifetime") val eternal: Lifetime get() = Eternal
  }
}

/** A lifetime that its creator ends with [terminate]. */
open class LifetimeDefinition(parent: Lifetime? = null) : Lifetime() {
  init {
    parent?.onTermination { terminate() }
  }

  val lifetime: Lifetime get() = this

  fun terminate() = terminateInternal()
}

/** One nested lifetime at a time: [next] ends the current one and starts the next. */
class SequentialLifetimes(private val parent: Lifetime) {
  private var current: LifetimeDefinition? = null

  @Synchronized
  fun next(): LifetimeDefinition {
    current?.terminate()
    return parent.createNested().also { current = it }
  }
}

val Lifetime.isAlive: Boolean get() = this.isAlive
val Lifetime.isNotAlive: Boolean get() = !this.isAlive
val Lifetime.isEternal: Boolean get() = this === Lifetime.Eternal
