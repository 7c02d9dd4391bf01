// Stand-in for the host platform: written from the callers in this project.
package com.intellij.codeInsight.hint

interface QuestionAction {
  fun execute(): Boolean
}
