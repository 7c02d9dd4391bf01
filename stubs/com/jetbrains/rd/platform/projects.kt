// Stand-in for the host platform: written from the callers in this project.
@file:JvmName("ProjectIds")
package com.jetbrains.rd.platform

import com.intellij.openapi.project.Project
import com.intellij.openapi.project.ProjectManager
import com.jetbrains.codeWithMe.model.ProjectId

/** The open project the backend's id names. */
fun ProjectId.toProject(): Project? = ProjectManager.getInstance().openProjects.firstOrNull { it.locationHash == value }
