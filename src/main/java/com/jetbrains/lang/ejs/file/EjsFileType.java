/*
 * Defines the EJS template file type as one shared instance tied to the EJS language. It gives the
 * platform a fixed name, a localized description, the default extension and an icon.
 */
package com.jetbrains.lang.ejs.file;

import com.intellij.openapi.fileTypes.LanguageFileType;
import com.jetbrains.lang.ejs.EjsBundle;
import com.jetbrains.lang.ejs.EjsIcons;
import com.jetbrains.lang.ejs.EjsLanguage;
import org.jetbrains.annotations.NotNull;

import javax.swing.Icon;

/**
 * The file type of *.ejs templates.
 */
public class EjsFileType extends LanguageFileType {
  public static final EjsFileType INSTANCE = new EjsFileType();

  /**
   * Private, so INSTANCE is the only object of this type.
   */
  private EjsFileType() {
    super(EjsLanguage.INSTANCE);
  }

  @NotNull
  @Override
  public String getName() {
    return "EJS";
  }

  @NotNull
  @Override
  public String getDescription() {
    return EjsBundle.message("ejs.name");
  }

  @NotNull
  @Override
  public String getDefaultExtension() {
    return "ejs";
  }

  @Override
  public Icon getIcon() {
    return EjsIcons.EJS;
  }
}
