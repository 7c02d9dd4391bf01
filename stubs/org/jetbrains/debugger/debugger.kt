// Stand-in for the script debugger library: written from the callers in this project.
package org.jetbrains.debugger

/** A script loaded in the running application, by its URL. */
open class Script(val url: String)

interface ScriptManager {
  fun forEachScript(scriptProcessor: (Script) -> Boolean)
}

interface Vm {
  val scriptManager: ScriptManager
}
