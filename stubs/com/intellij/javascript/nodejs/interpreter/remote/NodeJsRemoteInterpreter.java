// Stand-in for the host platform: written from the callers in this project.
package com.intellij.javascript.nodejs.interpreter.remote;

import com.intellij.javascript.nodejs.interpreter.NodeJsInterpreter;

/** A Node.js interpreter on another machine, named by its remote URL (the interpreter id). */
public class NodeJsRemoteInterpreter implements NodeJsInterpreter {
  private final String remoteUrl;

  public NodeJsRemoteInterpreter(String remoteUrl) { this.remoteUrl = remoteUrl; }

  public static NodeJsRemoteInterpreter tryCast(NodeJsInterpreter interpreter) { return interpreter instanceof NodeJsRemoteInterpreter r ? r : null; }

  public String getRemoteUrl() { return remoteUrl; }

  @Override public String getReferenceName() { return remoteUrl; }
}
