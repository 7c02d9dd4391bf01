// Stand-in for the host platform: written from the callers in this project.
@file:JvmName("RdProjectIdKt")
package com.jetbrains.rd.platform

import com.intellij.openapi.project.Project

/** The id both ends use for a project. */
fun Project.getRdProjectId(): String = locationHash

@JvmName("rdProjectIdOf")
fun getRdProjectId(project: Project): String = project.getRdProjectId()
