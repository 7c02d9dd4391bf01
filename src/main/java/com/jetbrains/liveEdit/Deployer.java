package com.jetbrains.liveEdit;

import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiFile;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.concurrency.Promise;

import java.util.List;

/**
 * Copies saved files to where the application serves them from, before pages are reloaded.
 */
public abstract class Deployer {
  public static final ExtensionPointName<Deployer> EP_NAME = ExtensionPointName.create("com.jetbrains.liveEdit.deployer");

  /**
   * The registered deployer, or null when none is registered.
   */
  public static @Nullable Deployer getInstance() {
    List<Deployer> deployers = EP_NAME.getExtensionList();
    // With several registered, the first in extension order is used and the others are ignored.
    return deployers.isEmpty() ? null : deployers.get(0);
  }

  public abstract @NotNull Promise<?> deploy(@NotNull VirtualFile file, @NotNull Project project, boolean explicitReloadByUser);

  public @NotNull Promise<?> deploy(@NotNull PsiFile file, boolean explicitReloadByUser) {
    // Deploys the file behind the PSI file's view provider, in that file's project.
    return deploy(file.getViewProvider().getVirtualFile(), file.getProject(), explicitReloadByUser);
  }
}
