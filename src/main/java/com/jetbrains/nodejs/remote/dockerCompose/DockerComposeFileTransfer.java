/*
 * Implements NodeFileTransfer for Docker Compose without moving any files: copy, fetch, grouped
 * and delete methods have empty bodies, listing and temp-file methods return null, and mkDir
 * reports false. Paths map to themselves, and the transfer reports neither local access nor an
 * internal mapping.
 */
package com.jetbrains.nodejs.remote.dockerCompose;

import com.intellij.execution.ExecutionException;
import com.intellij.javascript.nodejs.NodeFileTransfer;
import com.intellij.util.ThrowableConsumer;

import java.io.IOException;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public class DockerComposeFileTransfer implements NodeFileTransfer {
  @Override
  public List<String> listDirectoryContents(@NotNull String remoteWorkingDir) throws IOException {
    // Returns null, not an empty list, so callers must handle a null listing.
    return null;
  }

  @Override
  public void copy(@NotNull String sourceDir, @NotNull Set<String> names, @NotNull String targetDir) throws IOException {

  }

  @Override
  public void fetch(@NotNull String sourceDir, @NotNull Set<String> names, @NotNull String targetDir) throws IOException {

  }

  @Override
  public void fetch(@NotNull String sourcePath, @NotNull String targetPath) throws IOException {

  }

  @Override
  public String copyToRemoteTmpFile(@NotNull String remoteDir,
                                    String localFileName,
                                    String fileContents) throws IOException {
    return null;
  }

  @Override
  public String getPathForTempFile(@NotNull String remoteDir, String localFileName) throws IOException {
    return null;
  }

  @Override
  public void grouped(@NotNull String title, @NotNull ThrowableConsumer<NodeFileTransfer,IOException> consumer) throws IOException {

  }

  @Override
  public void deleteRemote(@NotNull String path) throws IOException {

  }

  @Override
  public void delete(@NotNull String dir, @NotNull HashSet<String> set) throws IOException {

  }

  @Override
  public boolean mkDir(@NotNull String remoteDir, String dirName) throws IOException {
    return false;
  }

  @Override
  public boolean isLocal() {
    return false;
  }

  @Override
  public boolean hasInternalMapping() {
    return false;
  }

  @Override
  public String getMappingFor(@NotNull String localPath) throws ExecutionException {
    return localPath;
  }
}
