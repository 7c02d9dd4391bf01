// Stand-in for the host platform: written from the callers in this project.
package com.intellij.ide

/** A component that takes keyboard focus in its own way. */
interface KeyboardAwareFocusOwner
