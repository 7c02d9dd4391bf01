// Stand-in for the V8 live-edit protocol: written from the callers in this project.
package org.jetbrains.v8

import org.jetbrains.concurrency.Promise
import org.jetbrains.debugger.Script
import org.jetbrains.v8.liveEditProtocol.ScriptLiveChangeResult

interface HotSwapScriptManager {
  fun setSourceOnRemote(script: Script, newSource: CharSequence): Promise<ScriptLiveChangeResult>
}
