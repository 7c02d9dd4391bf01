/*
 * Converts a notebook above-cell delimiter panel into a BeAboveCellDelimiter for the remote
 * client. It binds the panel's editor to get an id the client can reference, and maps the panel's
 * actions to remote actions tied to the conversion lifetime.
 */
package com.intellij.cwm.plugin.notebooks

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.ide.model.BeAboveCellDelimiter
import com.jetbrains.rd.ui.bindable.BeActionManager
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.editors.BackendEditorHost
import com.jetbrains.rdserver.ui.converters.RdConverter
import com.jetbrains.rdserver.ui.converters.TrackOptions
import org.jetbrains.plugins.notebooks.ui.visualization.NotebookAboveCellDelimiterPanel

class AboveCellDelimiterConverter : RdConverter<NotebookAboveCellDelimiterPanel> {
  override fun convert(component: NotebookAboveCellDelimiterPanel, trackOptions: TrackOptions, lifetime: Lifetime): BeControl {
    // Throws NullPointerException if the component's project has no session in this client
    // session.
    val session = trackOptions.session.getProjectSession(component.project)!!
    val editorId = BackendEditorHost.getInstance(session.appSession)
      .bindEditor(component.editor)
    val actionManager = BeActionManager.getInstance(trackOptions.session)
    // Actions for which getBeAction returns null are dropped rather than failing the conversion.
    val actions = component.actions.mapNotNull { actionManager.getBeAction(lifetime, it) }
    return BeAboveCellDelimiter(editorId, actions, component.isCodeCell)
  }
}
