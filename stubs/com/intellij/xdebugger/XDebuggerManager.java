// Stand-in for the host platform: written from the callers in this project.
package com.intellij.xdebugger;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Key;
import com.intellij.util.messages.Topic;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The debug sessions of a project; starting and stopping one tells the TOPIC listeners. */
public class XDebuggerManager {
  public static final Topic<XDebuggerManagerListener> TOPIC = new Topic<>("XDebuggerManager", XDebuggerManagerListener.class);
  private static final Key<XDebuggerManager> KEY = Key.create("XDebuggerManager");
  private final Project project;
  private final List<XDebugSession> sessions = new CopyOnWriteArrayList<>();

  private XDebuggerManager(Project project) { this.project = project; }

  /**
   * Keeps one manager per project in its user data, while the platform's manager is a project
   * service.
   */
  public static synchronized XDebuggerManager getInstance(Project project) {
    XDebuggerManager manager = project.getUserData(KEY);
    if (manager == null) project.putUserData(KEY, manager = new XDebuggerManager(project));
    return manager;
  }

  public XDebugSession[] getDebugSessions() { return sessions.toArray(new XDebugSession[0]); }

  /**
   * Gives the latest started session, while the platform gives the session the user made current.
   */
  public XDebugSession getCurrentSession() { return sessions.isEmpty() ? null : sessions.get(sessions.size() - 1); }

  public <T extends XDebugProcess> List<T> getDebugProcesses(Class<T> processClass) {
    List<T> result = new ArrayList<>();
    for (XDebugSession s : sessions) if (processClass.isInstance(s.getDebugProcess())) result.add(processClass.cast(s.getDebugProcess()));
    return result;
  }

  public void startSession(XDebugSession session) {
    sessions.add(session);
    project.getMessageBus().syncPublisher(TOPIC).processStarted(session.getDebugProcess());
  }

  public void stopSession(XDebugSession session) {
    sessions.remove(session);
    project.getMessageBus().syncPublisher(TOPIC).processStopped(session.getDebugProcess());
  }
}
