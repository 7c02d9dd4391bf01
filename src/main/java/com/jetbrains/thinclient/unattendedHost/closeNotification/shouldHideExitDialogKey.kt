@file:JvmName("ExitDialogKeys")
package com.jetbrains.thinclient.unattendedHost.closeNotification

import com.intellij.openapi.util.Key

/** Set on a project whose closing needs no exit dialog. */
val shouldHideExitDialogKey: Key<Boolean> = Key.create("thinclient.shouldHideExitDialog")
