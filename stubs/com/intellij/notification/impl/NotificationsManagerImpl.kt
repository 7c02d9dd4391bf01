// Stand-in for the host platform: written from the callers in this project.
package com.intellij.notification.impl

import com.intellij.notification.Notification
import com.intellij.openapi.Disposable
import com.intellij.openapi.ui.popup.Balloon
import com.intellij.openapi.wm.IdeFrame
import com.intellij.ui.BalloonLayoutData

object NotificationsManagerImpl {
  @JvmStatic fun createBalloon(frame: IdeFrame, notification: Notification, moveIfNeed: Boolean, hideOnClickOutside: Boolean,
                               layoutData: BalloonLayoutData, parentDisposable: Disposable): Balloon =
    object : Balloon { override fun hide() {} }
}
