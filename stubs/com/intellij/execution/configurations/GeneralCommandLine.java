// Stand-in for the host platform: written from the callers in this project.
package com.intellij.execution.configurations;

import com.intellij.execution.CommandLineUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

public class GeneralCommandLine {
  private final List<String> command;

  public GeneralCommandLine(String... command) { this.command = new ArrayList<>(Arrays.asList(command)); }

  public GeneralCommandLine(List<String> command) { this.command = new ArrayList<>(command); }

  /** The command as a shell reads it: an argument with other than plain characters is quoted. */
  public String getCommandLineString() {
    return command.stream().map(a -> a.matches("[\\w@%+=:,./-]+") ? a : CommandLineUtil.posixQuote(a)).collect(Collectors.joining(" "));
  }

  @Override public String toString() { return getCommandLineString(); }
}
