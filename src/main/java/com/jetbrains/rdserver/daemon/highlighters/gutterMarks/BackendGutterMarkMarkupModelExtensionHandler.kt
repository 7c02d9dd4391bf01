package com.jetbrains.rdserver.daemon.highlighters.gutterMarks

import com.jetbrains.rd.ide.model.GutterMarksModel
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.daemon.BackendMarkupModelContributor

/** Gutter marks a client drags: a copy goes to the drop line, a move away removes the mark. */
class BackendGutterMarkMarkupModelExtensionHandler {
  fun consume(lifetime: Lifetime, contributor: BackendMarkupModelContributor, model: GutterMarksModel) {
    model.dndCopy.advise(lifetime, BackendGutterMarkMarkupModelExtensionHandlerConsumeClosure2(contributor))
    model.dndRemove.advise(lifetime, BackendGutterMarkMarkupModelExtensionHandlerConsumeClosure3(contributor))
  }
}
