// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.project;

import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.util.Disposer;

import java.util.ArrayList;
import java.util.List;

public class ProjectManager {
  private static final ProjectManager INSTANCE = new ProjectManager();
  private final List<Project> openProjects = new ArrayList<>();

  public static ProjectManager getInstance() { return INSTANCE; }

  public Project[] getOpenProjects() { return openProjects.toArray(new Project[0]); }

  /**
   * This stub gives the first open project or null; the platform's default project is a separate
   * one that is never null.
   */
  public Project getDefaultProject() { return openProjects.isEmpty() ? null : openProjects.get(0); }

  public void projectOpened(Project project) { openProjects.add(project); }

  /** Closes [project] unless a {@link VetoableProjectManagerListener} vetoes it. */
  public boolean closeAndDispose(Project project) {
    if (!ApplicationManager.getApplication().getMessageBus().syncPublisher(VetoableProjectManagerListener.TOPIC).canClose(project)) return false;
    openProjects.remove(project);
    Disposer.dispose(project);
    return true;
  }
}
