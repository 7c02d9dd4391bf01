// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.actionSystem.remoting

/** Where an action runs when a client performs it. */
enum class ActionRemoteBehavior { FrontendOnly, FrontendThenBackend, BackendOnly, Disabled }

interface ActionRemoteBehaviorSpecification {
  val behavior: ActionRemoteBehavior?

  interface Disabled : ActionRemoteBehaviorSpecification {
    override val behavior: ActionRemoteBehavior? get() = ActionRemoteBehavior.Disabled
  }
}
