/*
 * Mirrors the backend's set of problem files into a concurrent set on the client. The session
 * constructor takes the model and lifetime from the session's protocol and an unconfined coroutine
 * scope. Init starts a coroutine at construction, and bindWithModel then keeps the set in step
 * until the lifetime ends.
 */
package com.jetbrains.thinclient.problems

import com.jetbrains.rd.ide.model.ProblemsViewModel
import com.jetbrains.rd.ide.model.problemsViewModel
import com.intellij.openapi.client.ClientProjectSession
import com.jetbrains.rd.util.reactive.AddRemove
import com.jetbrains.rdclient.client.protocol
import kotlinx.coroutines.Dispatchers
import com.jetbrains.rd.util.lifetime.Lifetime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.concurrent.ConcurrentHashMap

/** The files the backend reports problems in, for the client's problems view. */
class ThinClientProblemFileHost(private val model: ProblemsViewModel, private val lifetime: Lifetime, scope: CoroutineScope) {
  val problemFiles: MutableSet<String> = ConcurrentHashMap.newKeySet()

  /** The client's project session makes it on the session's problems model. */
  constructor(session: ClientProjectSession) :
    this(session.appSession.protocol.problemsViewModel, session.appSession.protocol.lifetime, CoroutineScope(Dispatchers.Unconfined))

  init {
    scope.launch { ThinClientProblemFileHostClosure(this@ThinClientProblemFileHost)(this) }
  }

  fun bindWithModel() {
    // Any event kind other than Add counts as a removal. Adding a name that is already present
    // leaves the set unchanged.
    model.problemFiles.advise(lifetime) { event ->
      if (event.kind == AddRemove.Add) problemFiles.add(event.value) else problemFiles.remove(event.value)
    }
  }

  companion object {
    /**
     * Volatile, so a value written through setFlag is seen by getFlag on any thread.
     */
    @Volatile private var flag = false

    @JvmStatic fun getFlag(): Boolean = flag

    @JvmStatic fun setFlag(value: Boolean) {
      flag = value
    }
  }
}
