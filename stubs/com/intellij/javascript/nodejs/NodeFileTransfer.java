// Stand-in for the host platform: written from the callers in this project.
package com.intellij.javascript.nodejs;

import com.intellij.execution.ExecutionException;
import com.intellij.util.ThrowableConsumer;

import java.io.IOException;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public interface NodeFileTransfer {
  List<String> listDirectoryContents(String remoteWorkingDir) throws IOException;

  void copy(String sourceDir, Set<String> names, String targetDir) throws IOException;

  void fetch(String sourceDir, Set<String> names, String targetDir) throws IOException;

  void fetch(String sourcePath, String targetPath) throws IOException;

  String copyToRemoteTmpFile(String remoteDir, String localFileName, String fileContents) throws IOException;

  String getPathForTempFile(String remoteDir, String localFileName) throws IOException;

  void grouped(String title, ThrowableConsumer<NodeFileTransfer, IOException> consumer) throws IOException;

  void deleteRemote(String path) throws IOException;

  void delete(String dir, HashSet<String> set) throws IOException;

  boolean mkDir(String remoteDir, String dirName) throws IOException;

  boolean isLocal();

  boolean hasInternalMapping();

  String getMappingFor(String localPath) throws ExecutionException;
}
