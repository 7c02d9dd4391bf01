// Stand-in for the host platform: written from the callers in this project.
package com.jetbrains.rd.ide.model

data class RdTextRange(val startOffset: Int, val endOffset: Int)

class SettingsModel : com.jetbrains.rd.framework.base.RdBindableBase() {
  val settings = com.jetbrains.rd.framework.impl.RdMap<String, String>()
}

class CodeWithMePluginDescriptor(val id: String, val version: String?)

class PluginSyncModel : com.jetbrains.rd.framework.base.RdBindableBase() {
  val installPlugin = com.jetbrains.rd.framework.impl.RdCall<CodeWithMePluginDescriptor, Boolean>()
  val uninstallPlugin = com.jetbrains.rd.framework.impl.RdCall<CodeWithMePluginDescriptor, Boolean>()
}

class DiffFoldingDescriptionRequest(val ranges: List<IntArray>, val line: Int)

class DiffFoldingDescriptionReply(val description: String, val anchorLine: Int)

class VcsModel : com.jetbrains.rd.framework.base.RdBindableBase() {
  val getFoldingDescription = com.jetbrains.rd.framework.impl.RdCall<DiffFoldingDescriptionRequest, DiffFoldingDescriptionReply?>()
}

class ProblemsViewModel : com.jetbrains.rd.framework.base.RdBindableBase() {
  val problemFiles = com.jetbrains.rd.framework.impl.RdSet<String>()
}
