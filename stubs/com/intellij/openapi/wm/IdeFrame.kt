// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.wm

import com.intellij.openapi.project.Project

/** A window that shows a project. */
interface IdeFrame {
  val project: Project?
}
