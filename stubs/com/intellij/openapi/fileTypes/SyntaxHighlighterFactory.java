// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.fileTypes;

import com.intellij.idea.ComponentFactory;
import com.intellij.idea.PluginDescriptor;
import com.intellij.lang.Language;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

/** A language's highlighter: from its lang.syntaxHighlighterFactory, or the lang.syntaxHighlighter class made for the project. */
public abstract class SyntaxHighlighterFactory {
  public abstract SyntaxHighlighter getSyntaxHighlighter(Project project, VirtualFile virtualFile);

  public static SyntaxHighlighter getSyntaxHighlighter(Language language, Project project, VirtualFile file) {
    for (PluginDescriptor.Entry e : PluginDescriptor.extensions("com.intellij.lang.syntaxHighlighterFactory")) {
      if (language.getID().equals(e.get("language"))) return ((SyntaxHighlighterFactory)e.getInstance()).getSyntaxHighlighter(project, file);
    }
    for (PluginDescriptor.Entry e : PluginDescriptor.extensions("com.intellij.lang.syntaxHighlighter")) {
      if (language.getID().equals(e.get("language"))) return (SyntaxHighlighter)ComponentFactory.create(PluginDescriptor.loadClass(e.get("implementationClass")), project);
    }
    return null;
  }
}
