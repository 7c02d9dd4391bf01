// Stand-in for the host platform: written from the callers in this project.
package com.intellij.platform.split.connection.stats.entity.data

class EntityStatistics(val rdid: Long)
