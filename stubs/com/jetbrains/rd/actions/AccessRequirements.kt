// Stand-in for the host platform: written from the callers in this project.
package com.jetbrains.rd.actions

/** The permissions an action needs on a guest. */
class AccessRequirements private constructor(val levels: List<Any>) {
  companion object {
    @JvmStatic fun of(vararg levels: Any): AccessRequirements = AccessRequirements(levels.toList())
  }
}
