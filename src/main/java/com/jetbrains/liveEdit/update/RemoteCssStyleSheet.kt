package com.jetbrains.liveEdit.update

import com.intellij.openapi.project.Project
import org.jetbrains.wip.WipCommandProcessor

/** A stylesheet of a page, by its id and source URL, with the connection to its page. */
class RemoteCssStyleSheet(val id: String, val url: String, val commandProcessor: WipCommandProcessor, val project: Project)
