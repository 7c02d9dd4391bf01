// Stand-in for the host platform: written from the callers in this project.
package com.intellij.javascript.nodejs.interpreter.remote;

import com.intellij.docker.remote.DockerCredentialsHolder;
import com.intellij.docker.remote.DockerCredentialsType;
import com.intellij.execution.ExecutionException;
import com.intellij.openapi.project.Project;
import com.intellij.remote.CredentialsType;
import com.intellij.remote.RemoteConnectionCredentialsWrapper;
import com.intellij.remote.RemoteSdkAdditionalData;
import com.intellij.util.PathMappingSettings;
import org.jdom.Element;

import java.util.ArrayList;
import java.util.List;

/** A remote Node.js interpreter: SSH host, user, interpreter path, version and user path mappings; or one in a container of a Docker server. */
public class NodeJSRemoteSdkAdditionalData implements RemoteSdkAdditionalData {
  private final NodeJSRemoteSdkCredentials credentials;
  private final PathMappingSettings pathMappings;
  private final String dockerServer;
  private String versionString;

  public NodeJSRemoteSdkAdditionalData(NodeJSRemoteSdkCredentials credentials, PathMappingSettings pathMappings) { this(credentials, pathMappings, null); }

  public NodeJSRemoteSdkAdditionalData(NodeJSRemoteSdkCredentials credentials, PathMappingSettings pathMappings, String dockerServer) {
    this.credentials = credentials;
    this.pathMappings = pathMappings;
    this.dockerServer = dockerServer;
  }

  public static NodeJSRemoteSdkAdditionalData load(Element element, String sdkId) {
    List<PathMappingSettings.PathMapping> mappings = new ArrayList<>();
    for (Object o : element.getChildren("mapping")) {
      Element m = (Element)o;
      mappings.add(new PathMappingSettings.PathMapping(m.getAttributeValue("local-root"), m.getAttributeValue("remote-root")));
    }
    NodeJSRemoteSdkAdditionalData data = new NodeJSRemoteSdkAdditionalData(
      new NodeJSRemoteSdkCredentials(element.getAttributeValue("host"), Integer.parseInt(element.getAttributeValue("port")),
                                     element.getAttributeValue("user"), element.getAttributeValue("interpreter-path")), new PathMappingSettings(mappings),
      element.getAttributeValue("docker-server"));
    data.versionString = element.getAttributeValue("version");
    return data;
  }

  public void save(Element element) {
    element.setAttribute("host", credentials.getHost());
    element.setAttribute("port", String.valueOf(credentials.getPort()));
    element.setAttribute("user", credentials.getUserName());
    element.setAttribute("interpreter-path", credentials.getInterpreterPath());
    if (versionString != null) element.setAttribute("version", versionString);
    if (dockerServer != null) element.setAttribute("docker-server", dockerServer);
    for (PathMappingSettings.PathMapping m : pathMappings.getPathMappings()) {
      element.addContent(new Element("mapping").setAttribute("local-root", m.getLocalRoot()).setAttribute("remote-root", m.getRemoteRoot()));
    }
  }

  public String getSdkId() {
    if (dockerServer != null) return "docker://" + dockerServer + credentials.getInterpreterPath();
    return "ssh://" + credentials.getUserName() + "@" + credentials.getHost() + ":" + credentials.getPort() + credentials.getInterpreterPath();
  }

  public String getVersionString() { return versionString; }

  public void setVersionString(String versionString) { this.versionString = versionString; }

  public NodeJSRemoteSdkCredentials getRemoteSdkCredentials() throws InterruptedException, ExecutionException { return credentials; }

  @Override public NodeJSRemoteSdkCredentials getRemoteSdkCredentials(Project project, boolean allowSynchronousInteraction) { return credentials; }

  @Override public CredentialsType getRemoteConnectionType() { return dockerServer != null ? DockerCredentialsType.getInstance() : CredentialsType.SSH_HOST; }

  @Override public RemoteConnectionCredentialsWrapper connectionCredentials() {
    if (dockerServer != null) return new RemoteConnectionCredentialsWrapper(DockerCredentialsType.getInstance(), new DockerCredentialsHolder(dockerServer), "docker://" + dockerServer);
    return new RemoteConnectionCredentialsWrapper(CredentialsType.SSH_HOST, credentials, credentials.getUserName() + "@" + credentials.getHost() + ":" + credentials.getPort());
  }

  @Override public PathMappingSettings getPathMappings() { return pathMappings; }
}
