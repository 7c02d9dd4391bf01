// Stand-in for the host platform: written from the callers in this project.
package com.intellij.platform.split.connection.stats.wire

import com.intellij.platform.split.connection.stats.entity.data.EntityStatistics

enum class StatisticsMode { Off, PerEntity }

/** The wire's traffic statistics, per entity when gathered. */
class WireStatistics(val info: StatisticsMode) {
  fun create(rdid: Long): EntityStatistics = EntityStatistics(rdid)
}
