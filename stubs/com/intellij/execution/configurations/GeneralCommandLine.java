// Stand-in for the host platform: written from the callers in this project.
package com.intellij.execution.configurations;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GeneralCommandLine {
  private final List<String> command;

  public GeneralCommandLine(String... command) { this.command = new ArrayList<>(Arrays.asList(command)); }

  public GeneralCommandLine(List<String> command) { this.command = new ArrayList<>(command); }

  public String getCommandLineString() { return String.join(" ", command); }

  @Override public String toString() { return getCommandLineString(); }
}
