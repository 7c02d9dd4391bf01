// Stand-in for the host platform: written from the callers in this project.
@file:JvmName("ProjectIdsKt")
package com.jetbrains.rd.platform

import com.intellij.openapi.project.Project

/** The id a client knows the project by. */
fun Project.getRdProjectId(): String = locationHash
