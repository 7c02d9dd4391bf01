// Stand-in for the host platform: written from the callers in this project.
package org.jetbrains.wip.protocol.overlay

import org.jetbrains.wip.protocol.WipRequest

open class HighlightConfig

class HighlightNode(config: HighlightConfig, nodeId: Int) : WipRequest<Any?>("Overlay.highlightNode", nodeId)
