// Stand-in for the generated protocol models: written from the callers in this project.
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.base.RdBindableBase
import com.jetbrains.rd.framework.impl.RdOptionalProperty

data class LxRect(val x: Int, val y: Int, val width: Int, val height: Int)

/** Which window an event of the client is for. */
sealed class LxWindowRef
object LxIdeFrameRef : LxWindowRef()
object LxNonLuxWindowRef : LxWindowRef()
data class LxLuxWindowRef(val id: Long) : LxWindowRef()

/** A backend component shown in place on the client. */
open class LxLocalComponent : RdBindableBase() {
  val bounds = RdOptionalProperty<LxRect>()
  val visible = RdOptionalProperty<Boolean>()
}
