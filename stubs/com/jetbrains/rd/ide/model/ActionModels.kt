// Stand-in for the generated protocol models: written from the callers in this project.
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.framework.base.RdBindableBase
import com.jetbrains.rd.framework.impl.RdProperty
import com.jetbrains.rd.framework.impl.RdSignal

enum class ActionCallStrategyKind { Backend, BackendWhenAvailableByHint, FrontendFirst, Frontend }

data class AddToGroupRuleModel(val groupId: String, val anchor: String?, val relativeToActionId: String?)

data class PromotedAction(val id: String, val place: String)

/** The actions a client may ask the backend to perform. */
class AsyncActionsModel : RdBindableBase() {
  val registerActions = RdSignal<List<ActionRegistrationModel>>()
  val promotedActions = RdProperty<List<PromotedAction>>(emptyList())
}

val IProtocol.asyncActionsModel: AsyncActionsModel get() = getOrCreateExtension(AsyncActionsModel::class) { AsyncActionsModel() }
