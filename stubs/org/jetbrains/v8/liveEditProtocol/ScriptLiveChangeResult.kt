// Stand-in for the V8 live-edit protocol: written from the callers in this project.
package org.jetbrains.v8.liveEditProtocol

/** What the application answered to a script source change. */
class ScriptLiveChangeResult(val status: ChangeStatus, val statusExplanation: String?) {
  enum class ChangeStatus { CHANGED, BLOCKED_BY_ACTIVE_FUNCTION, COMPILE_ERROR }

  fun doRecommended() {}
}
