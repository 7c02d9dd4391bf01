// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.ui.popup;

import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.ui.awt.RelativePoint;

import javax.swing.JList;
import java.util.List;

/** The popup factory service; the descriptor may register another implementation. */
public abstract class JBPopupFactory {
  public static JBPopupFactory getInstance() {
    JBPopupFactory factory = ApplicationManager.getApplication().getService(JBPopupFactory.class);
    return factory != null ? factory : Plain.INSTANCE;
  }

  public RelativePoint guessBestPopupLocation(DataContext dataContext) { return new RelativePoint(null, new java.awt.Point()); }

  public <T> IPopupChooserBuilder<T> createPopupChooserBuilder(List<? extends T> list) {
    return new PopupChooserBuilder<>(new JList<T>(new java.util.Vector<T>(list)));
  }

  private static final class Plain extends JBPopupFactory {
    static final Plain INSTANCE = new Plain();
  }
}
