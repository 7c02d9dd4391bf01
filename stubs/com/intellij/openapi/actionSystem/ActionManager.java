// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.actionSystem;

import com.intellij.idea.ComponentFactory;
import com.intellij.idea.PluginDescriptor;

import java.util.HashMap;
import java.util.Map;

/** The actions the descriptor registers, by id. */
public class ActionManager {
  private static final ActionManager INSTANCE = new ActionManager();
  private final Map<String, AnAction> actions = new HashMap<>();

  public static ActionManager getInstance() { return INSTANCE; }

  /**
   * Builds an action from the descriptor on first request and caches it; the platform registers
   * actions up front.
   */
  public synchronized AnAction getAction(String id) {
    AnAction action = actions.get(id);
    if (action == null) {
      for (PluginDescriptor.Entry e : PluginDescriptor.actions()) {
        if (id.equals(e.get("id"))) {
          action = (AnAction)ComponentFactory.create(PluginDescriptor.loadClass(e.get("class")), null);
          if (e.get("text") != null && action.getTemplatePresentation().getText() == null) action.getTemplatePresentation().setText(e.get("text"));
          actions.put(id, action);
        }
      }
    }
    return action;
  }

  public synchronized String getId(AnAction action) {
    for (Map.Entry<String, AnAction> e : actions.entrySet()) if (e.getValue() == action) return e.getKey();
    return null;
  }

  public boolean isGroup(String id) { return getAction(id) instanceof ActionGroup; }
}
