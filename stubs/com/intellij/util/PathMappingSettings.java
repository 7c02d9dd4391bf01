// Stand-in for the host platform: written from the callers in this project.
package com.intellij.util;

import java.util.ArrayList;
import java.util.List;

/** Local to remote path pairs. */
public class PathMappingSettings {
  private final List<PathMapping> pathMappings;

  public PathMappingSettings(List<PathMapping> mappings) { pathMappings = new ArrayList<>(mappings); }

  public boolean isEmpty() { return pathMappings.isEmpty(); }

  public List<PathMapping> getPathMappings() { return pathMappings; }

  /** The remote path for a local one, by the longest matching local root; the path itself when none matches. */
  public String convertToRemote(String localPath) {
    PathMapping best = null;
    for (PathMapping m : pathMappings) {
      if ((localPath.equals(m.getLocalRoot()) || localPath.startsWith(m.getLocalRoot() + "/")) && (best == null || m.getLocalRoot().length() > best.getLocalRoot().length())) best = m;
    }
    return best == null ? localPath : best.getRemoteRoot() + localPath.substring(best.getLocalRoot().length());
  }

  public static class PathMapping {
    private final String localRoot;
    private final String remoteRoot;

    public PathMapping(String localRoot, String remoteRoot) { this.localRoot = localRoot; this.remoteRoot = remoteRoot; }

    public String getLocalRoot() { return localRoot; }

    public String getRemoteRoot() { return remoteRoot; }

    @Override public String toString() { return localRoot + "=" + remoteRoot; }
  }
}
