package com.intellij.codeWithMe.ui

import com.intellij.codeWithMe.ClientId
import com.intellij.notification.Notification
import com.intellij.notification.NotificationListener
import com.intellij.openapi.ui.DialogWrapper
import com.intellij.openapi.ui.popup.Balloon
import com.jetbrains.rd.platform.codeWithMe.ui.CWMBaseAcceptUserDialog
import java.util.concurrent.CompletableFuture
import java.util.function.BiConsumer
import javax.swing.event.HyperlinkEvent

// The guest's connection ended before an answer: the request is declined and its dialog removed.
internal class AccessNotificationShowNewAccessNotificationClosure2x1(private val clientId: ClientId, private val result: CompletableFuture<Boolean>) : () -> Unit {
  override fun invoke() {
    // complete() does nothing if the request was already answered, so an earlier answer stands;
    // the dialog entry is removed either way.
    result.complete(false)
    AccessNotification.removeDialog(clientId)
  }
}

// The dialog's answer is the request's answer.
internal class AccessNotificationShowNewAccessNotificationClosure2x2(private val clientId: ClientId, private val result: CompletableFuture<Boolean>) : BiConsumer<Boolean?, Throwable?> {
  override fun accept(accepted: Boolean?, error: Throwable?) {
    // A null answer or any error counts as a decline.
    result.complete(accepted == true && error == null)
    AccessNotification.removeDialog(clientId)
  }
}

// The request's lifetime ended: its dialog closes and the request is declined.
internal class AccessNotificationShowNewAccessNotificationClosure2x3(private val dialog: CWMBaseAcceptUserDialog,
                                                                     private val result: CompletableFuture<Boolean>,
                                                                     private val clientId: ClientId) : () -> Unit {
  override fun invoke() {
    // Only a dialog still on screen is closed; the decline below has no effect if the request was
    // already answered.
    if (dialog.isShowing) dialog.close(DialogWrapper.CANCEL_EXIT_CODE)
    result.complete(false)
    AccessNotification.removeDialog(clientId)
  }
}

// The balloon's accept and decline links answer the request: accept is the first link of its text.
internal class AccessNotificationShowBalloonClosure(private val clientId: ClientId?, private val accepted: CompletableFuture<Boolean>) : NotificationListener {
  override fun hyperlinkUpdate(notification: Notification, event: HyperlinkEvent) {
    // Only the first href in the content counts as accept; any other link declines.
    val first = Regex("<a href=\"([^\"]*)\"").find(notification.content)?.groupValues?.get(1)
    // The answer is completed under the guest's client id, so code reacting to it runs as that
    // client.
    ClientId.withClientId(clientId) { accepted.complete(event.description == first) }
  }
}

// The request's lifetime ended: its balloon hides.
internal class AccessNotificationShowBalloonClosure2x1(private val balloon: Balloon) : () -> Unit {
  override fun invoke() = balloon.hide()
}
