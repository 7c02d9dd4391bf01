// Stand-in for the host platform: written from the callers in this project.
package com.intellij.codeInsight.hint

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.project.Project
import com.intellij.ui.LightweightHint

/** The host's hint service of a client: the descriptor's service for the current client's session with the project shows its hints. */
interface HintManager {
  fun showHint(hint: LightweightHint, text: String, onHintHidden: Runnable?): Any

  fun showHintWithContext(hint: LightweightHint, text: String, onHintHidden: Runnable?): Any

  fun showQuestionHint(hint: LightweightHint, text: String, action: QuestionAction)

  companion object {
    @JvmStatic
    fun getInstance(project: Project): HintManager? =
      ClientSessionsManager.getProjectSession(project, ClientId.getCurrent())?.getService(HintManager::class.java)
  }
}
