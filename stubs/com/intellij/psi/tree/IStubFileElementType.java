// Stand-in for the host platform: written from the callers in this project.
package com.intellij.psi.tree;

import com.intellij.lang.Language;

public class IStubFileElementType<T> extends IFileElementType {
  public IStubFileElementType(String debugName, Language language) { super(debugName, language); }

  public int getStubVersion() { return 0; }
}
