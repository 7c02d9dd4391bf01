// Stand-in for the protocol framework: written from the callers in this project.
package com.jetbrains.rd.framework.base

import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.util.lifetime.Lifetime
import java.util.concurrent.atomic.AtomicLong
import kotlin.reflect.KClass

interface IRdBindable {
  val isBound: Boolean
  fun bind(lifetime: Lifetime, protocol: IProtocol, name: String)
}

/** A model node: bound to a protocol for a lifetime, with named extensions made on first use. */
open class RdBindableBase : IRdBindable {
  /**
   * From one process-wide counter here; rd takes the id from the protocol at binding.
   */
  val rdid: Long = nextId.incrementAndGet()
  var location: String = javaClass.simpleName
    private set
  var protocol: IProtocol? = null
    private set
  private val extensions = LinkedHashMap<String, Any>()

  override val isBound: Boolean get() = protocol != null

  override fun bind(lifetime: Lifetime, protocol: IProtocol, name: String) {
    this.protocol = protocol
    location = "${protocol.name}/$name"
    lifetime.onTermination { this.protocol = null }
  }

  @Synchronized
  fun <T : Any> getOrCreateExtension(name: String, clazz: KClass<T>, create: () -> T): T =
    clazz.javaObjectType.cast(extensions.getOrPut(name, create))

  fun <T : Any> getOrCreateExtension(clazz: KClass<T>, create: () -> T): T = getOrCreateExtension(clazz.java.name, clazz, create)

  override fun toString() = location

  private companion object {
    val nextId = AtomicLong()
  }
}

/** A model node whose changes are made here or come from the other side. */
open class RdReactiveBase : RdBindableBase() {
  var isLocalChange: Boolean = false
    protected set

  protected fun <T> localChange(action: () -> T): T {
    val before = isLocalChange
    isLocalChange = true
    try { return action() } finally { isLocalChange = before }
  }
}
