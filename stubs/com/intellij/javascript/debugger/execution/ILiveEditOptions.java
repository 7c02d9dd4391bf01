// Stand-in for the host platform: written from the callers in this project.
package com.intellij.javascript.debugger.execution;

public interface ILiveEditOptions {}
