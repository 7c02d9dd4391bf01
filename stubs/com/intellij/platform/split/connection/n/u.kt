// Stand-in for the host platform: written from the callers in this project.
package com.intellij.platform.split.connection.n

class u {
  class E {
    fun n(): N = N()
  }

  class N {
    fun n(): Any? = null
  }

  companion object {
    @JvmField val e = E()
  }
}
