@file:JvmName("BackendRequestEngineKt")
package com.jetbrains.rdserver.requests

import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.ide.model.requestEngineModel
import com.jetbrains.rdserver.core.protocolModel

/** The request engine of a client: the changes pushed in an accumulating session reach the client together. */
class BackendRequestEngine(private val session: ClientAppSession) {
  /**
   * Every call makes a fresh session. Features pushed into one never reach another.
   */
  fun openAccumulatingSession(isolated: Boolean, name: String): AccumulatingSession = AccumulatingSession(session)
}

/** Gathers pushed changes; closing it sends them. */
class AccumulatingSession(private val appSession: ClientAppSession) : AutoCloseable {
  val session = RequestSession()

  override fun close() {
    // This copies the list before firing. An empty session sends nothing. Otherwise all features
    // go in one event, in push order.
    val features = session.changeScope.features.toList()
    if (features.isNotEmpty()) appSession.protocolModel.requestEngineModel.features.fire(features)
  }
}

class RequestSession {
  val changeScope = ChangeScope()
}

class ChangeScope {
  internal val features = mutableListOf<Any>()

  fun pushFeature(feature: Any) {
    features += feature
  }
}

/**
 * The !! throws when the service is not registered.
 */
val ClientAppSession.engine: BackendRequestEngine get() = getService(BackendRequestEngine::class.java)!!
