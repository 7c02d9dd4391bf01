/*
 * Builds the IconModel for a file icon request by finding the request's project through the host
 * session, then running the nested closure inside a constrained read action.
 */
package com.jetbrains.rdserver.vfs

import com.intellij.openapi.application.ReadConstraint
import com.intellij.openapi.application.constrainedReadAction
import com.jetbrains.codeWithMe.model.RdFileIconParams
import com.jetbrains.rd.ide.model.IconModel
import com.jetbrains.rd.platform.client.getProjectSession
import kotlinx.coroutines.CoroutineScope

@Suppress("UnstableApiUsage")
internal class BackendVirtualFileSystemHostBindToModelClosure5x1(
    private val host: BackendVirtualFileSystemHost,
    private val param: RdFileIconParams,
) : suspend (CoroutineScope) -> IconModel {
    override suspend fun invoke(scope: CoroutineScope): IconModel {
        // If no project session matches the request's project id, project is null, so both the
        // constraint choice below and the nested closure must handle a missing project.
        val project = host.session.getProjectSession(param.projectId)?.project

        // Documents only need to be committed when the icon is resolved within a project
        val readConstraints =
            if (project == null) arrayOf<ReadConstraint>()
            else arrayOf(ReadConstraint.Companion.withDocumentsCommitted(project))

        // An empty constraint array makes this a plain read action, and the nested closure
        // receives the same possibly null project.
        return constrainedReadAction(
            *readConstraints,
            action = BackendVirtualFileSystemHostBindToModelClosure5x1x1(host, param, project)
        )
    }
}
