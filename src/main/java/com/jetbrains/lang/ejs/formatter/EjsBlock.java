/*
 * Block type that can report startsWithEQ(), used by formatter spacing rules.
 */
package com.jetbrains.lang.ejs.formatter;

import com.intellij.formatting.Block;

public interface EjsBlock extends Block {
  boolean startsWithEQ();
}
