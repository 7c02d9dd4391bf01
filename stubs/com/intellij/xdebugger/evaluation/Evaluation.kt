// Stand-in for the host platform: written from the callers in this project.
package com.intellij.xdebugger.evaluation

import com.intellij.openapi.util.TextRange

enum class EvaluationMode { EXPRESSION, CODE_FRAGMENT }

class ExpressionInfo(val textRange: TextRange)
