// Stand-in for the host platform: written from the callers in this project.
package com.intellij.execution.ui

interface ConsoleView

open class RunContentDescriptor(val displayName: String?)
