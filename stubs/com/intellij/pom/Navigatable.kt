// Stand-in for the host platform: written from the callers in this project.
package com.intellij.pom

interface Navigatable {
  fun navigate(requestFocus: Boolean)
  fun canNavigate(): Boolean = true
  fun canNavigateToSource(): Boolean = false
}
