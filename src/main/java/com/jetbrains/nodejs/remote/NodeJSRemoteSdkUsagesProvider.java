/*
 * Reports every global remote Node.js interpreter, as a JavaScript-language SDK, to the remote SDK
 * usages framework.
 */
package com.jetbrains.nodejs.remote;

import com.intellij.execution.ExecutionException;
import com.intellij.javascript.nodejs.interpreter.remote.NodeJSRemoteInterpreterManager;
import com.intellij.lang.Language;
import com.intellij.lang.javascript.JavascriptLanguage;
import com.intellij.openapi.project.Project;
import com.intellij.remote.RemoteSdkAdditionalData;
import com.intellij.util.containers.ContainerUtil;
import com.jetbrains.plugins.remotesdk.RemoteSdkUsagesProvider;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class NodeJSRemoteSdkUsagesProvider extends RemoteSdkUsagesProvider {
  @Nullable
  @Override
  public Language getLanguage() {
    return JavascriptLanguage.INSTANCE;
  }

  @NotNull
  @Override
  public List<RemoteSdkAdditionalData> getRemoteSdks(@Nullable Project project) {
    // remote node interpreters are only global, never project-level
    if (project != null) {
      return ContainerUtil.emptyList();
    }
    final NodeJSRemoteInterpreterManager interpreterManager = NodeJSRemoteInterpreterManager.getInstance();
    // Without the remote interpreter manager there is nothing to report.
    if (interpreterManager == null) {
      return ContainerUtil.emptyList();
    }
    final List<RemoteSdkAdditionalData> list = new ArrayList<>();
    // The null project matches the global scope above; an interpreter whose data fail to load is
    // silently left out of the list.
    for (String interpreterName : interpreterManager.getRemoteInterpreters()) {
      try {
        list.add(interpreterManager.getRemoteSdkAdditionalData(null, interpreterName));
      }
      catch (ExecutionException e) {
      }
    }
    return list;
  }
}
