// Stand-in for the browser's debugging protocol: written from the callers in this project.
package org.jetbrains.wip.protocol.overlay

import org.jetbrains.wip.protocol.WipRequest

open class HighlightConfig

/**
 * The config is not sent, unlike the protocol's highlightConfig parameter.
 */
class HighlightNode(config: HighlightConfig, nodeId: Int) : WipRequest<Any?>("Overlay.highlightNode", nodeId)
