// Stand-in for the browser's debugging protocol: written from the callers in this project.
package org.jetbrains.wip.protocol.runtime

import org.jetbrains.wip.protocol.WipRequest

/**
 * Nothing is evaluated here; the answer is null.
 */
class Evaluate(expression: String) : WipRequest<Any?>("Runtime.evaluate", expression)
