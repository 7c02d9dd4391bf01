// Stand-in for the host platform: written from the callers in this project.
package com.intellij.util;

public class IncorrectOperationException extends RuntimeException {
  public IncorrectOperationException(String message) { super(message); }
}
