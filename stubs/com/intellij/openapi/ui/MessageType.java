// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.ui;

public enum MessageType { INFO, WARNING, ERROR }
