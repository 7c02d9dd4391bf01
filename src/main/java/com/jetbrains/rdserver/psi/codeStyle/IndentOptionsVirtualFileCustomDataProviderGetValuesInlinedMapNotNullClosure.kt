/*
 * Presents a Unit signal flow as a flow of byte arrays, and forwards the downstream collector
 * together with the project and file.
 */
package com.jetbrains.rdserver.psi.codeStyle

import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IndentOptionsVirtualFileCustomDataProviderGetValuesInlinedMapNotNullClosure(
    private val flow: Flow<Unit>,
    private val project: Project,
    private val virtualFile: VirtualFile
) : Flow<ByteArray> {

    override suspend fun collect(collector: FlowCollector<ByteArray>) {
        // Nothing runs until collect is called, and each collect call collects the upstream flow
        // again.
        flow.collect(IndentOptionsVirtualFileCustomDataProviderGetValuesInlinedMapNotNullClosure1x2(collector, project, virtualFile))
    }

}
