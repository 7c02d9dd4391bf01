/*
 * Element type bound to the EJS language, whose external name and debug string add prefixes to the
 * base name.
 */
package com.jetbrains.lang.ejs.psi;

import com.intellij.psi.tree.IElementType;
import com.jetbrains.lang.ejs.EjsLanguage;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;

public class EjsElementType extends IElementType {

  public EjsElementType(@NotNull @NonNls String debugName) {
    super(debugName, EjsLanguage.INSTANCE);
  }

  @NonNls
  @NotNull
  public String getExternalName() {
    // A type named OPEN gives EJS_OPEN here and "[EJS] OPEN" from toString.
    return "EJS_" + super.toString();
  }

  public String toString() {
    return "[EJS] " + super.toString();
  }

}
