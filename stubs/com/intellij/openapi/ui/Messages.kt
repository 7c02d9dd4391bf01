// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.ui

import com.intellij.icons.AllIcons
import javax.swing.Icon

/** Message boxes; the stand-in shows the text on standard output and answers with the first button. */
object Messages {
  const val OK = 0
  const val CANCEL = 2

  @JvmStatic fun getWarningIcon(): Icon = AllIcons.load("General.Warning")

  @JvmStatic fun showErrorDialog(message: String, title: String) = println("error: $title: $message")

  @JvmStatic fun showOkCancelDialog(message: String, title: String, okText: String, cancelText: String, icon: Icon?): Int {
    println("dialog shown: $title: $message [$okText, $cancelText]")
    return OK
  }
}
