package com.jetbrains.rdserver.toolWindow

import com.intellij.toolWindow.InternalDecoratorImpl

/** The frame of a guest's tool window: its header (which may carry a notification) over its content. */
class BackendToolwindowHeaderDecorator(val toolWindow: BackendToolWindow) : InternalDecoratorImpl()
