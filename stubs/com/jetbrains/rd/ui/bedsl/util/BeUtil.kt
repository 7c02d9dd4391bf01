// Stand-in for the host platform: written from the callers in this project.
package com.jetbrains.rd.ui.bedsl.util

/** Conversions between the backend's pixels and the model's unscaled units. */
object BeUtil {
  fun descale(value: Int): Int = value
}
