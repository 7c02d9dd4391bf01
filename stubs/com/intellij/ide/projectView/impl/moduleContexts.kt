// Stand-in for the host platform: written from the callers in this project.
@file:JvmName("ModuleContextsKt")
package com.intellij.ide.projectView.impl

import com.intellij.openapi.module.Module
import com.intellij.openapi.project.Project

fun moduleContext(project: Project, element: Any?): Module? = element as? Module

fun moduleContexts(project: Project, elements: Array<Any>): Collection<Module> = elements.filterIsInstance<Module>()
