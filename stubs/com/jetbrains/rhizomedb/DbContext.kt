// Stand-in for the RPC kernel: written from the callers in this project.
package com.jetbrains.rhizomedb

class DbContext {
  companion object {
    @JvmStatic fun isBound(): Boolean = false
  }
}
