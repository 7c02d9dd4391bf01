/*
 * Root element of an EJS file, bound to the EJS language and file type. For a file named
 * index.ejs, toString gives "EjsFile:index.ejs".
 */
package com.jetbrains.lang.ejs.psi;

import com.intellij.extapi.psi.PsiFileBase;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.psi.FileViewProvider;
import com.jetbrains.lang.ejs.EjsLanguage;
import com.jetbrains.lang.ejs.file.EjsFileType;

import org.jetbrains.annotations.NotNull;

public class EjsPsiFile extends PsiFileBase {
  public EjsPsiFile(@NotNull FileViewProvider viewProvider) {
    super(viewProvider, EjsLanguage.INSTANCE);
  }

  @NotNull
  @Override
  public FileType getFileType() {
    return EjsFileType.INSTANCE;
  }

  @Override
  public String toString() {
    return "EjsFile:" + getName();
  }
}
