// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.actionSystem

import javax.swing.KeyStroke

class KeyboardShortcut(val firstKeyStroke: KeyStroke, val secondKeyStroke: KeyStroke?)
