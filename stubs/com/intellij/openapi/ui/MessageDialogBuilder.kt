// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.ui

/** Message dialogs; the stand-in shows the text on standard output and answers with the default button. */
abstract class MessageDialogBuilder {
  class Message(val title: String, val message: String) {
    private var buttons: List<String> = emptyList()
    private var defaultButton: String? = null
    private var doNotAsk: DoNotAskOption? = null

    fun buttons(vararg buttonNames: String): Message = apply { buttons = buttonNames.toList() }
    fun defaultButton(name: String): Message = apply { defaultButton = name }
    /**
     * Ignored here; the platform focuses that button.
     */
    fun focusedButton(name: String): Message = this
    fun doNotAsk(option: DoNotAskOption?): Message = apply { doNotAsk = option }

    fun show(): String? {
      println("dialog shown: $title: $message $buttons")
      return defaultButton
    }
  }
}
