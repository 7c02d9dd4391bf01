// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.ui.popup;

import com.intellij.openapi.ui.GenericListComponentUpdater;
import com.intellij.openapi.util.Computable;
import com.intellij.ui.ActiveComponent;
import com.intellij.ui.JBSplitter;
import com.intellij.ui.components.JBScrollPane;
import com.intellij.ui.popup.AbstractPopup;
import com.intellij.util.Consumer;
import com.intellij.util.Function;
import com.intellij.util.Processor;

import javax.swing.*;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/** Keeps the options it is given; createPopup makes a plain popup with the listeners given. */
public class PopupChooserBuilder<T> implements IPopupChooserBuilder<T> {
  private final JComponent chooserComponent;
  private final List<JBPopupListener> listeners = new ArrayList<>();
  private String title;
  private Consumer<? super T> itemChosenCallback;
  private Runnable itemChosenRunnable;
  private Function<? super T, String> itemsNamer;
  private boolean autoselectOnMouseMove;
  private boolean autoPackHeightOnFiltering = true;
  private int visibleRowCount = 15;

  public PopupChooserBuilder(JTable table) { chooserComponent = table; }
  public PopupChooserBuilder(JList<T> list) { chooserComponent = list; }
  public PopupChooserBuilder(JTree tree) { chooserComponent = tree; }

  public String getTitle() { return title; }
  public PopupChooserBuilder<T> setTitle(String title) { this.title = title; return this; }
  public IPopupChooserBuilder<T> setItemChosenCallback(Consumer<? super T> callback) { itemChosenCallback = callback; return this; }
  /**
   * This stub drops the callback, so choosing several items notifies nothing, unlike the platform.
   */
  public IPopupChooserBuilder<T> setItemsChosenCallback(Consumer<? super Set<T>> callback) { return this; }
  public PopupChooserBuilder<T> setItemChosenCallback(Runnable runnable) { itemChosenRunnable = runnable; return this; }
  /**
   * In this stub, this and most setters below return the builder and discard their argument; the
   * platform applies each to the popup it builds.
   */
  public PopupChooserBuilder<T> setSouthComponent(JComponent cmp) { return this; }
  public PopupChooserBuilder<T> setCouldPin(Processor<? super JBPopup> callback) { return this; }
  public PopupChooserBuilder<T> setRequestFocus(boolean requestFocus) { return this; }
  public PopupChooserBuilder<T> setResizable(boolean forceResizable) { return this; }
  public PopupChooserBuilder<T> setMovable(boolean forceMovable) { return this; }
  public PopupChooserBuilder<T> setDimensionServiceKey(String key) { return this; }
  public PopupChooserBuilder<T> setUseDimensionServiceForXYLocation(boolean use) { return this; }
  public PopupChooserBuilder<T> setCommandButton(ActiveComponent commandButton) { return this; }
  public PopupChooserBuilder<T> setModalContext(boolean modalContext) { return this; }
  public PopupChooserBuilder<T> setMinSize(Dimension dimension) { return this; }
  public PopupChooserBuilder<T> registerKeyboardAction(KeyStroke keyStroke, ActionListener actionListener) { return this; }
  public PopupChooserBuilder<T> setCancelKeyEnabled(boolean enabled) { return this; }
  public PopupChooserBuilder<T> setCancelCallback(Computable<Boolean> callback) { return this; }
  public PopupChooserBuilder<T> setCancelOnClickOutside(boolean cancelOnClickOutside) { return this; }
  public PopupChooserBuilder<T> setSettingButton(Component button) { return this; }
  public PopupChooserBuilder<T> addListener(JBPopupListener listener) { listeners.add(listener); return this; }
  public PopupChooserBuilder<T> setFilteringEnabled(Function<Object, String> namer) { return this; }
  public PopupChooserBuilder<T> setNamerForFiltering(Function<? super T, String> namer) { itemsNamer = namer; return this; }
  public PopupChooserBuilder<T> setFilterAlwaysVisible(boolean state) { return this; }
  public PopupChooserBuilder<T> setAutoSelectIfEmpty(boolean autoSelect) { return this; }
  public IPopupChooserBuilder<T> setSelectionMode(int selection) { return this; }
  public IPopupChooserBuilder<T> setSelectedValue(T preselection, boolean shouldScroll) { return this; }
  public IPopupChooserBuilder<T> setItemSelectedCallback(Consumer<? super T> c) { return this; }
  public IPopupChooserBuilder<T> setFont(Font f) { return this; }
  public IPopupChooserBuilder<T> setRenderer(ListCellRenderer<? super T> renderer) { return this; }

  /**
   * This stub's popup gets only the added listeners; the title, chooser component and item-chosen
   * callbacks are ignored, whereas the platform builds the popup around the component and calls
   * the callback when an item is chosen.
   */
  @Override
  public JBPopup createPopup() {
    AbstractPopup popup = new AbstractPopup();
    for (JBPopupListener listener : listeners) popup.addListener(listener);
    return popup;
  }

  public GenericListComponentUpdater<T> getBackgroundUpdater() { return null; }
  public IPopupChooserBuilder<T> withHintUpdateSupply() { return this; }
  public PopupChooserBuilder<T> addAdditionalChooseKeystroke(KeyStroke keyStroke) { return this; }
  public PopupChooserBuilder<T> setContentSplitter(JBSplitter splitter) { return this; }
  public PopupChooserBuilder<T> setAdText(String ad) { return this; }
  public PopupChooserBuilder<T> setAdText(String ad, int alignment) { return this; }
  public IPopupChooserBuilder<T> setAccessibleName(String title) { return this; }
  public int getVisibleRowCount() { return visibleRowCount; }
  public IPopupChooserBuilder<T> setVisibleRowCount(int visibleRowCount) { this.visibleRowCount = visibleRowCount; return this; }
  public PopupChooserBuilder<T> setCloseOnEnter(boolean closeOnEnter) { return this; }
  public PopupChooserBuilder<T> setFocusOwners(Component[] focusOwners) { return this; }
  public Function<? super T, String> getItemsNamer() { return itemsNamer; }
  /**
   * Each call gives a new, empty scroll pane in this stub; the platform returns the pane that
   * wraps the chooser component.
   */
  public JScrollPane getScrollPane() { return new JBScrollPane(); }
  public JComponent getChooserComponent() { return chooserComponent; }
  public PopupChooserBuilder<T> setEastComponent(JComponent cmp) { return this; }
  public PopupChooserBuilder<T> setAlpha(float alpha) { return this; }
  public PopupChooserBuilder<T> setMayBeParent(boolean mayBeParent) { return this; }
  public JComponent getPreferableFocusComponent() { return chooserComponent; }
  public void addCenterComponentToContentPane(JPanel contentPane, JComponent component) { contentPane.add(component); }
  public PopupChooserBuilder<T> setAutoselectOnMouseMove(boolean doAutoSelect) { autoselectOnMouseMove = doAutoSelect; return this; }
  public boolean isAutoselectOnMouseMove() { return autoselectOnMouseMove; }
  public PopupChooserBuilder<T> setCancelOnWindowDeactivation(boolean cancelOnWindowDeactivation) { return this; }
  public IPopupChooserBuilder<T> setCancelOnOtherWindowOpen(boolean cancelOnWindow) { return this; }
  public IPopupChooserBuilder<T> setAutoPackHeightOnFiltering(boolean autoPackHeightOnFiltering) { this.autoPackHeightOnFiltering = autoPackHeightOnFiltering; return this; }
  public boolean isAutoPackHeightOnFiltering() { return autoPackHeightOnFiltering; }
}
