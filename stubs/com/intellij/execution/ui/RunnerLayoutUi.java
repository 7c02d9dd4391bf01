// Stand-in for the host platform: written from the callers in this project.
package com.intellij.execution.ui;

import com.intellij.execution.ui.layout.PlaceInGrid;
import com.intellij.openapi.Disposable;
import com.intellij.ui.content.Content;

import javax.swing.Icon;
import javax.swing.JComponent;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The tabs of a debugger window; the stand-in keeps the contents added to it. */
public class RunnerLayoutUi {
  private final List<Content> contents = new CopyOnWriteArrayList<>();
  private final Disposable contentManager = () -> {};

  public interface LayoutStateDefaults {
    LayoutStateDefaults initTabDefaults(int tabId, String displayName, Icon icon);
  }

  public LayoutStateDefaults getDefaults() { return new LayoutStateDefaults() {
    // Records nothing, unlike the platform, which keeps these tab defaults.
    @Override public LayoutStateDefaults initTabDefaults(int tabId, String displayName, Icon icon) { return this; }
  }; }

  public Disposable getContentManager() { return contentManager; }

  public Content createContent(String contentId, JComponent component, String displayName, Icon icon, JComponent toFocus) {
    // The icon and focus target are dropped here.
    return new Content(contentId, component, displayName);
  }

  public Content addContent(Content content, int tabId, PlaceInGrid placeInGrid, boolean minimized) {
    contents.add(content);
    return content;
  }

  public List<Content> getContents() { return contents; }
}
