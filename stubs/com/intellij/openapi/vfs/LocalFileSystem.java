// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.vfs;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Files of this machine, one VirtualFile per path; their text is read from disk each time. */
public class LocalFileSystem {
  private static final LocalFileSystem INSTANCE = new LocalFileSystem();
  private final Map<Path, VirtualFile> files = new ConcurrentHashMap<>();

  public static LocalFileSystem getInstance() { return INSTANCE; }

  public VirtualFile findFileByPath(String path) {
    Path p = Path.of(path).toAbsolutePath().normalize();
    if (!Files.exists(p)) return null;
    return files.computeIfAbsent(p, LocalFile::new);
  }

  private static final class LocalFile extends VirtualFile {
    private final Path path;

    LocalFile(Path path) { this.path = path; }

    @Override public String getName() { return path.getFileName().toString(); }

    @Override public String getPath() { return path.toString(); }

    @Override public boolean isValid() { return Files.exists(path); }

    @Override public CharSequence loadText() {
      try {
        return Files.readString(path, StandardCharsets.UTF_8);
      }
      catch (IOException e) {
        return "";
      }
    }
  }
}
