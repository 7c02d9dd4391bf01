/*
 * Carries out Node.js file transfers over one SSH session, opened in the constructor and used by
 * every later call. Uploads and downloads go through the session directly. Listing, creating and
 * deleting run shell commands on the remote machine, with each path quoted for a POSIX shell.
 * Remote paths are joined with "/", and local paths reach remote form only through getMappingFor.
 */
package com.jetbrains.nodejs.remote;

import com.intellij.execution.CommandLineUtil;
import com.intellij.execution.ExecutionException;
import com.intellij.javascript.nodejs.NodeFileTransfer;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.ssh.SshException;
import com.intellij.ssh.SshSession;
import com.intellij.util.PathMappingSettings;
import com.intellij.util.ThrowableConsumer;
import com.jetbrains.plugins.remotesdk.HelpersTransferConfig;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Moves files between this machine and the interpreter's machine over SSH; local paths become
 * remote ones through the interpreter's path mappings.
 */
final class NodeRemoteTransferImpl implements NodeFileTransfer {
  private final SshSession mySession;
  private final String myTempDir;
  private final PathMappingSettings myMappings;
  private final boolean myInternalMapping;

  NodeRemoteTransferImpl(@NotNull Project project,
                         @Nullable String tempDir,
                         @NotNull HelpersTransferConfig config,
                         @NotNull PathMappingSettings mappings,
                         boolean internalMapping) throws ExecutionException {
    try {
      // A connection failure surfaces as ExecutionException, so no object exists without an open
      // session.
      mySession = SshSession.connect(config.getCredentials());
    }
    catch (SshException e) {
      throw new ExecutionException(e);
    }
    // The fallback folder is used when getPathForTempFile gets an empty folder.
    myTempDir = tempDir == null ? "/tmp" : tempDir;
    myMappings = mappings;
    myInternalMapping = internalMapping;
  }

  @Override
  public List<String> listDirectoryContents(@NotNull String remoteWorkingDir) {
    // Names come from the stdout of ls, one per line; an empty folder gives a list holding one
    // empty string.
    return List.of(mySession.run("ls " + CommandLineUtil.posixQuote(remoteWorkingDir)).getStdout().split("\n"));
  }

  @Override
  public void copy(@NotNull String sourceDir, @NotNull Set<String> names, @NotNull String targetDir) throws IOException {
    for (String name : names) {
      mySession.upload(Path.of(sourceDir, name), targetDir + "/" + name);
    }
  }

  @Override
  public void fetch(@NotNull String sourceDir, @NotNull Set<String> names, @NotNull String targetDir) throws IOException {
    for (String name : names) {
      fetch(sourceDir + "/" + name, targetDir + "/" + name);
    }
  }

  @Override
  public void fetch(@NotNull String sourcePath, @NotNull String targetPath) throws IOException {
    mySession.download(sourcePath, Path.of(targetPath));
  }

  @Override
  public String copyToRemoteTmpFile(@NotNull String remoteDir, String localFileName, String fileContents) throws IOException {
    String path = getPathForTempFile(remoteDir, localFileName);
    // The contents go through a local temporary file because the session uploads from a path.
    Path local = Files.createTempFile("transfer", localFileName);
    Files.writeString(local, fileContents);
    mySession.upload(local, path);
    Files.delete(local);
    return path;
  }

  @Override
  public String getPathForTempFile(@NotNull String remoteDir, String localFileName) {
    return (remoteDir.isEmpty() ? myTempDir : remoteDir) + "/" + localFileName;
  }

  @Override
  public void grouped(@NotNull String title, @NotNull ThrowableConsumer<NodeFileTransfer, IOException> consumer) throws IOException {
    consumer.consume(this);
  }

  @Override
  public void deleteRemote(@NotNull String path) {
    // rm -rf removes folders with their contents and does not fail on a missing path; "--" keeps a
    // path that starts with "-" from being read as an option.
    mySession.run("rm -rf -- " + CommandLineUtil.posixQuote(path));
  }

  @Override
  public void delete(@NotNull String dir, @NotNull HashSet<String> set) {
    for (String name : set) {
      deleteRemote(dir + "/" + name);
    }
  }

  @Override
  public boolean mkDir(@NotNull String remoteDir, String dirName) {
    // mkdir -p creates missing parents and succeeds when the folder exists; success is exit code
    // 0.
    return mySession.run("mkdir -p -- " + CommandLineUtil.posixQuote(remoteDir + "/" + dirName)).getExitCode() == 0;
  }

  @Override
  public boolean isLocal() {
    return false;
  }

  @Override
  public boolean hasInternalMapping() {
    return myInternalMapping;
  }

  /**
   * The remote path of a local one by the longest matching local root; a path outside every mapped
   * folder (once "." and ".." are resolved) has no remote counterpart.
   */
  @Override
  public String getMappingFor(@NotNull String localPath) throws ExecutionException {
    // For example "/home/a/src/../lib" is checked as "/home/a/lib"; a root must equal the path or
    // prefix it up to a "/", so /home/a/srcx does not match root /home/a/src.
    String path = FileUtil.toSystemIndependentName(Path.of(localPath).normalize().toString());
    if (myMappings.getPathMappings().stream().noneMatch(m -> path.equals(m.getLocalRoot()) || path.startsWith(m.getLocalRoot() + "/"))) {
      throw new ExecutionException("No path mapping for " + localPath);
    }
    return myMappings.convertToRemote(path);
  }
}
