// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.ui.popup

import com.intellij.openapi.Disposable

/** A popup window. */
interface JBPopup : Disposable {
  val isVisible: Boolean
  fun cancel()
}

/** A popup that lists the values of a step. */
interface ListPopup : JBPopup {
  val listStep: ListPopupStep<Any?>
}

/** The values a list popup shows and what choosing one does. */
interface ListPopupStep<T> {
  val title: String?
  val values: List<T>
  fun getTextFor(value: T): String
  fun isSelectable(value: T): Boolean = true
  fun onChosen(selectedValue: T, finalChoice: Boolean): PopupStep<*>?
}

interface PopupStep<T> {
  companion object {
    @JvmField val FINAL_CHOICE: PopupStep<*>? = null
  }
}
