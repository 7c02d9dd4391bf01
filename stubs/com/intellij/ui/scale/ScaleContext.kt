// Stand-in for the host platform: written from the callers in this project.
package com.intellij.ui.scale

enum class ScaleType {
  USR_SCALE, SYS_SCALE, OBJ_SCALE;

  fun of(value: Float): Scale = Scale(this, value)
}

data class Scale(val type: ScaleType, val value: Float)

/** The user scale of a component. */
open class UserScaleContext {
  protected val scales = mutableMapOf(ScaleType.USR_SCALE to 1f, ScaleType.SYS_SCALE to 1f, ScaleType.OBJ_SCALE to 1f)

  fun getScale(type: ScaleType): Float = scales.getValue(type)

  /** Sets one scale; true when it changed. */
  fun setScale(scale: Scale): Boolean = scales.put(scale.type, scale.value) != scale.value

  override fun equals(other: Any?) = other is UserScaleContext && other.javaClass == javaClass && other.scales == scales
  override fun hashCode() = scales.hashCode()
}

/** The user, system and object scales an icon is drawn at; compared by value. */
class ScaleContext : UserScaleContext() {
  /** All scales together. */
  val totalScale: Float get() = scales.values.fold(1f) { a, b -> a * b }

  fun copy(): ScaleContext = ScaleContext().also { it.scales.putAll(scales) }

  companion object {
    @JvmStatic fun create(): ScaleContext = ScaleContext()
    @JvmStatic fun createIdentity(): ScaleContext = ScaleContext()
  }
}
