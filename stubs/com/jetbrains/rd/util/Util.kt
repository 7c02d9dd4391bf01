// Stand-in for the protocol framework: written from the callers in this project.
package com.jetbrains.rd.util

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IMutableViewableMap

/** Puts the entry for as long as [lifetime] lives. */
fun <K, V> IMutableViewableMap<K, V>.put(lifetime: Lifetime, key: K, value: V) {
  lifetime.bracketIfAlive({ put(key, value) }, { remove(key) })
}

/** Adds [value] for as long as [lifetime] lives; it must not be there yet. */
fun <T> MutableCollection<T>.addUnique(lifetime: Lifetime, value: T) {
  require(value !in this) { "Duplicate: $value" }
  lifetime.bracketIfAlive({ add(value) }, { remove(value) })
}

/** The protocol library's logger: writes to standard error. */
class Logger(val name: String) {
  val traceEnabled: Boolean = System.getProperty("rd.trace") != null
  fun log(level: String, message: Any?, throwable: Throwable? = null) {
    System.err.println("[$level] $name: $message")
    throwable?.printStackTrace()
  }
  fun warn(message: Any?, throwable: Throwable? = null) = log("WARN", message, throwable)
  fun error(message: Any?, throwable: Throwable? = null) = log("ERROR", message, throwable)
}

inline fun <reified T> getLogger(): Logger = Logger(T::class.java.name)

inline fun Logger.trace(message: () -> Any?) {
  if (traceEnabled) log("TRACE", message())
}
