/*
 * Maps a colored tree-node fragment to its plain text, ignoring its styling, as a reusable
 * function.
 */
package com.jetbrains.rdserver.projectView

import com.intellij.ide.util.treeView.PresentableNodeDescriptor

internal object PrintNodeFunction : Function1<PresentableNodeDescriptor.ColoredFragment, CharSequence> {
    override operator fun invoke(it: PresentableNodeDescriptor.ColoredFragment): CharSequence = it.text
}
