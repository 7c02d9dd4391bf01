/*
 * Loads the remote stylesheets by sending a DOM enable command, then a CSS enable command after it
 * succeeds, and finally resolves with the stylesheets list held by this loader.
 */
package com.jetbrains.liveEdit.update

import org.jetbrains.concurrency.AsyncPromise
import org.jetbrains.concurrency.AsyncValueLoader
import org.jetbrains.concurrency.Promise
import org.jetbrains.wip.WipCommandProcessor
import org.jetbrains.wip.protocol.css.Enable as CSSEnable
import org.jetbrains.wip.protocol.dom.Enable

class ListAsyncValueLoader(private val commandProcessor: WipCommandProcessor) : AsyncValueLoader<List<RemoteCssStyleSheet>>() {
  val stylesheets: MutableList<RemoteCssStyleSheet> = mutableListOf()

  /**
   * If either enable command fails, the chain rejects and the stylesheets list is never returned.
   */
  override fun load(promise: AsyncPromise<List<RemoteCssStyleSheet>>): Promise<List<RemoteCssStyleSheet>> {
    // DOM has to be enabled before CSS; the collected stylesheets are returned afterwards
    return commandProcessor.send(Enable())
        .thenAsync { commandProcessor.send(CSSEnable()) }
        .then { stylesheets }
  }
}
