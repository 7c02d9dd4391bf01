/*
 * Supplies the host notification display ids, as their string values, to the balloon usage
 * statistics collector, or an empty list while the bypass flag is set.
 */
package com.jetbrains.rdserver.statistics

import com.intellij.internal.statistic.collectors.fus.ui.BalloonIdsHolder
import com.jetbrains.rdserver.ui.HostNotifications

internal class CwmHostBalloonIdsHolder : BalloonIdsHolder {
  override fun getBalloonIds(): List<String> {
    val ids = HostNotifications.DisplayId.values()
    if (CwmGuestsConnectionStatisticsManager.isBypassEnabled()) {
      return ArrayList(ids.size)
    }
    return ids.mapTo(ArrayList(ids.size)) { it.value }
  }
}
