// Stand-in for the host platform: written from the callers in this project.
@file:JvmName("MetricEventUtilKt")
package com.intellij.internal.statistic.beans

/** Adds a boolean metric when the bean's value differs from the default bean's. */
fun <T> addBoolIfDiffers(set: MutableSet<in MetricEvent>, settingsBean: T, defaultSettingsBean: T, valueFunction: (T) -> Boolean, eventId: String) {
  val value = valueFunction(settingsBean)
  if (value != valueFunction(defaultSettingsBean)) set.add(MetricEvent(eventId, value))
}
