// Stand-in for the host platform: written from the callers in this project.
package com.intellij.util.ui.update

import java.util.Timer
import java.util.TimerTask
import javax.swing.JComponent

/** A unit of work that a later one can replace (when it can eat it). */
abstract class Update(val identity: Any) : Runnable {
  open fun canEat(update: Update): Boolean = false
}

/** Runs the queued updates once no new one arrived for the merging time span; an update eats the earlier ones it can. */
class MergingUpdateQueue(val name: String, private var mergingTimeSpan: Int, isActive: Boolean, modalityStateComponent: JComponent?) {
  /**
   * Ignores isActive and the modality component; the platform runs nothing while inactive.
   */
  private val pending = ArrayList<Update>()
  private val timer = Timer(name, true)
  private var task: TimerTask? = null

  fun setMergingTimeSpan(timeSpan: Int) { mergingTimeSpan = timeSpan }

  @Synchronized
  fun queue(update: Update) {
    pending.removeAll { update.canEat(it) }
    pending += update
    task?.cancel()
    task = object : TimerTask() { override fun run() = flush() }.also { timer.schedule(it, mergingTimeSpan.toLong().coerceAtLeast(0)) }
  }

  fun flush() {
    val updates = synchronized(this) { pending.toList().also { pending.clear() } }
    updates.forEach { it.run() }
  }

  companion object {
    @JvmField val ANY_COMPONENT: JComponent? = null
  }
}
