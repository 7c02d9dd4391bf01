// Stand-in for the host platform: written from the callers in this project.
package com.intellij.ide.navbar

import com.intellij.openapi.extensions.ExtensionPointName

/** An item of the navigation bar. */
interface NavBarItem {
  val presentableText: String
}

interface NavBarItemProvider {
  fun iterateChildren(item: NavBarItem): Iterable<NavBarItem>

  companion object {
    @JvmField val EP_NAME = ExtensionPointName<NavBarItemProvider>("com.intellij.navbar.item.provider")
  }
}
