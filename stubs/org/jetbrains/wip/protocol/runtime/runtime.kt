// Stand-in for the host platform: written from the callers in this project.
package org.jetbrains.wip.protocol.runtime

import org.jetbrains.wip.protocol.WipRequest

class Evaluate(expression: String) : WipRequest<Any?>("Runtime.evaluate", expression)
