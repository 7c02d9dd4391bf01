// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.ide

import com.intellij.openapi.actionSystem.DataContext

object CopyPasteProviders {
  interface DeleteProvider { fun deleteElement(dataContext: DataContext) }
  interface CopyProvider { fun performCopy(dataContext: DataContext) }
  interface CutProvider { fun performCut(dataContext: DataContext) }
  interface PasteProvider { fun performPaste(dataContext: DataContext) }
}
