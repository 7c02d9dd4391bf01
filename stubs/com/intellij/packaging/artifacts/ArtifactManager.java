// Stand-in for the host platform: written from the callers in this project.
package com.intellij.packaging.artifacts;

import com.intellij.openapi.project.Project;
import com.intellij.packaging.impl.artifacts.ArtifactImpl;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The artifacts the project declares, one file each in its .idea/artifacts folder: an output folder and the source folders it holds. */
public class ArtifactManager {
  private final Project project;

  private ArtifactManager(Project project) { this.project = project; }

  public static ArtifactManager getInstance(Project project) { return new ArtifactManager(project); }

  public Artifact[] getArtifacts() {
    List<Artifact> result = new ArrayList<>();
    // Reads the artifact files from disk on every call; the platform keeps the loaded model.
    File[] files = new File(project.getBasePath(), ".idea/artifacts").listFiles((dir, name) -> name.endsWith(".xml"));
    for (File file : files == null ? new File[0] : files) {
      try {
        for (Object a : new SAXBuilder().build(file).getRootElement().getChildren("artifact")) {
          Element artifact = (Element)a;
          List<String> roots = new ArrayList<>();
          for (Object e : artifact.getChild("root").getChildren("element")) roots.add(path(((Element)e).getAttributeValue("path")));
          result.add(new ArtifactImpl(artifact.getAttributeValue("name"), path(artifact.getChildText("output-path")), roots));
        }
      }
      catch (Exception e) {
        throw new IllegalStateException("cannot read " + file, e);
      }
    }
    return result.toArray(new Artifact[0]);
  }

  private String path(String declared) {
    return new File(project.getBasePath()).toPath().resolve(declared.replace("$PROJECT_DIR$", project.getBasePath())).normalize().toString();
  }
}
