package com.jetbrains.rdserver.ui.converters.toTreeGrid

import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import java.util.concurrent.atomic.AtomicReference

/**
 * Handles a change of the tree model.
 *
 * It terminates the previous model lifetime and, for a non-null model, resets the tree
 * structure and registers a listener on the model under a new nested lifetime.
 */
internal class BeJTreeClosure6(
  private val modelLifetime: AtomicReference<LifetimeDefinition?>,
  private val owner: BeJTree
) : (Any?) -> Unit {

  /**
   * Handles changes to the tree model.
   *
   * @param newValue The new model value
   */
  override fun invoke(newValue: Any?) {
    modelLifetime.get()!!.terminate()
    // Early return if model is null (means model was removed)
    if (newValue == null) return

    modelLifetime.set(owner.lifetime.createNested())

    // Reset tree structure for the new model
    owner.resetTreeStructure()

    // Register listener for new model
    owner.registerListener(owner.tree.model, modelLifetime.get()!!)
  }
}
