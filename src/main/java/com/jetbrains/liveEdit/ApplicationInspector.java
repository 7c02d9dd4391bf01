/*
 * Declares the application-wide service that pushes edits into pages running under a JavaScript
 * debugger: scripts, stylesheets, element HTML, attributes, CSS declarations, reloads and element
 * highlighting. Elements are addressed by a CSS selector together with a SelectorSubject.
 * Synchronizers call the schedule methods with changed files. getInstance looks up the registered
 * implementation, so every caller shares one object.
 */
package com.jetbrains.liveEdit;

import com.intellij.javascript.debugger.JavaScriptDebugProcess;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.css.CssDeclaration;
import com.intellij.xdebugger.XDebugProcess;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.concurrency.Promise;

import java.util.Collection;

/**
 * Application service that pushes changes into the running applications being debugged.
 */
public abstract class ApplicationInspector {
  /**
   * The same instance serves every project, so methods that act on a project take it as an
   * argument.
   */
  public static ApplicationInspector getInstance() {
    return ApplicationManager.getApplication().getService(ApplicationInspector.class);
  }

  public abstract void clearUpdateState(@NotNull XDebugProcess debugProcess);

  public abstract @NotNull Promise<?> updateApplication(@NotNull JavaScriptDebugProcess<?> debugProcess);

  public abstract @NotNull UpdatePolicy getUpdatePolicy(@NotNull XDebugProcess debugProcess, boolean debugProcessStopped);

  public abstract void setOuterHtml(@NotNull Project project, @NotNull CharSequence selector, @NotNull SelectorSubject selectorSubject, @NotNull CharSequence outerHtml);

  public abstract void setProperty(@NotNull Project project, @NotNull CharSequence selector, @NotNull SelectorSubject selectorSubject,
                                   @NotNull CharSequence name, @Nullable CharSequence value, boolean isStyle);

  public abstract void setCssProperty(@NotNull Project project, @NotNull VirtualFile file, @NotNull CssDeclaration cssDeclaration, @Nullable CharSequence value);

  /**
   * Each call carries the files of one project only, because InSingleFileBasedSynchronizer.sync
   * groups files by project before update. The calling synchronizer passes itself as the last
   * argument.
   */
  public abstract void scheduleUpdateCss(@NotNull Project project, @NotNull Collection<VirtualFile> files, @NotNull InSingleFileBasedSynchronizer synchronizer);

  public abstract void scheduleUpdateScrips(@NotNull Project project, @NotNull Collection<VirtualFile> files, @NotNull InSingleFileBasedSynchronizer synchronizer);

  public abstract void reloadPages(@NotNull Project project);

  /**
   * The element-reload closure below queries the selector in each page and reloads only where it
   * matches a node.
   */
  public abstract void reloadPagesContainingElement(@NotNull Project project, @NotNull CharSequence selector);

  public abstract void reloadPagesContainingCss(@NotNull Project project, @NotNull VirtualFile file);

  public abstract void reloadPagesContainingScript(@NotNull Project project, @NotNull VirtualFile file);

  public abstract void highlightElement(@NotNull Project project, @NotNull VirtualFile file, @NotNull CharSequence selector, @NotNull SelectorSubject selectorSubject);

  public abstract void hideHighlight(@NotNull Project project);
}
