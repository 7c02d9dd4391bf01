/*
 * Builds the Swing settings panel for LiveEditOptions and moves values between it and the options
 * object. The constructor stacks the rows in a vertical panel: node and Chrome update checkboxes
 * with delay spinners, a pair of radio buttons for what Chrome updates, then further checkboxes.
 * reset copies options into the widgets, apply writes them back, and isModified compares the same
 * values field by field. updateEnabled keeps each delay spinner and the radio buttons enabled only
 * while their checkbox is selected, and runs on checkbox clicks, at construction and after reset.
 */
package com.jetbrains.liveEdit;

import com.intellij.openapi.options.ConfigurableUi;
import com.intellij.openapi.ui.VerticalFlowLayout;
import com.intellij.openapi.util.text.StringUtilRt;
import com.intellij.ui.ContextHelpLabel;
import com.intellij.ui.JBIntSpinner;
import com.intellij.ui.scale.JBUIScale;
import com.intellij.util.ui.JBUI;
import com.intellij.util.ui.SwingHelper;
import com.intellij.util.ui.UIUtil;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.PropertyKey;

class LiveEditConfigurableUi implements ConfigurableUi<LiveEditOptions> {
  private final JPanel panel;

  private final JCheckBox updateNodeCheckbox;
  private final JSpinner updateNodeAutoDelaySpinner;

  private final JCheckBox updateChromeCheckbox;
  private final JSpinner updateChromeAutoDelaySpinner;
  private final JRadioButton updateHtmlAndCss;
  private final JRadioButton updateHtmlCssAndJs;

  private final JCheckBox updateFilesToCompileCheckBox;
  private final JCheckBox elementHighlightingCheckBox;
  private final JCheckBox restartIfHotSwapFailedCheckBox;
  private final JCheckBox useJBChromeExtension;

  LiveEditConfigurableUi() {
    // A 2-pixel gap scaled to the current UI scale, so spacing stays the same on HiDPI screens.
    int vGap = JBUIScale.scale(2);
    panel = new JPanel(new VerticalFlowLayout(0, 0, vGap, true, false));

    JPanel updateNodePanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));

    // The trailing space separates the label from the spinner, and the " ms" label after the
    // spinner gives the unit.
    updateNodeCheckbox = new JCheckBox(LiveEditBundle.message("settings.update.node") + " ");
    updateNodePanel.add(updateNodeCheckbox);

    updateNodeAutoDelaySpinner = createDelaySpinner();
    updateNodePanel.add(updateNodeAutoDelaySpinner);

    updateNodePanel.add(new JLabel(" ms"));

    // The help tip on the node row reuses the files-to-compile tip message, with the
    // files-to-compile label passed in as its argument.
    ContextHelpLabel helpLabel =
      ContextHelpLabel.create(LiveEditBundle.message("settings.update.files.to.compile.tip", LiveEditBundle.message("settings.update.files.to.compile")));
    helpLabel.setBorder(JBUI.Borders.emptyLeft(10));
    updateNodePanel.add(helpLabel);

    panel.add(updateNodePanel);

    JPanel updateChromePanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    updateChromePanel.setBorder(JBUI.Borders.emptyTop(5));

    updateChromeCheckbox = new JCheckBox(LiveEditBundle.message("settings.update.chrome") + " ");
    updateChromePanel.add(updateChromeCheckbox);

    updateChromeAutoDelaySpinner = createDelaySpinner();
    updateChromePanel.add(updateChromeAutoDelaySpinner);

    updateChromePanel.add(new JLabel(" ms"));
    panel.add(updateChromePanel);

    // The radio buttons are indented to line up with the checkbox text. If no offset is reported
    // (0), 20 pixels is used. The value becomes the FlowLayout horizontal gap, so it also spaces
    // the two radio buttons apart.
    int updateChromePanelOffset = UIUtil.getCheckBoxTextHorizontalOffset(updateChromeCheckbox);
    if (updateChromePanelOffset == 0) {
      updateChromePanelOffset = 20;
    }
    JPanel updateChromeSettingsPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, updateChromePanelOffset, 0));
    // The first button starts selected and the ButtonGroup makes the pair exclusive, so exactly
    // one is selected even before reset.
    updateHtmlAndCss = new JRadioButton(LiveEditBundle.message("settings.update.html.and.css"), true);
    updateHtmlCssAndJs = new JRadioButton(LiveEditBundle.message("settings.update.html.css.and.js"));
    ButtonGroup buttonGroup = new ButtonGroup();
    buttonGroup.add(updateHtmlAndCss);
    buttonGroup.add(updateHtmlCssAndJs);
    updateChromeSettingsPanel.add(updateHtmlAndCss);
    updateChromeSettingsPanel.add(updateHtmlCssAndJs);
    panel.add(updateChromeSettingsPanel);

    updateFilesToCompileCheckBox = new JCheckBox(LiveEditBundle.message("settings.update.files.to.compile"));
    updateFilesToCompileCheckBox.setBorder(JBUI.Borders.emptyTop(10));
    panel.add(updateFilesToCompileCheckBox);

    elementHighlightingCheckBox = addCheckboxWithTip("settings.highlight.on.caret", "settings.highlight.on.caret.tip");

    restartIfHotSwapFailedCheckBox = new JCheckBox(LiveEditBundle.message("settings.restart.if.hotswap.fails"));
    restartIfHotSwapFailedCheckBox.setBorder(JBUI.Borders.emptyTop(10));
    panel.add(restartIfHotSwapFailedCheckBox);

    JPanel useJBChromeExtensionPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    useJBChromeExtensionPanel.setBorder(JBUI.Borders.emptyTop(10));
    useJBChromeExtension = new JCheckBox();
    useJBChromeExtensionPanel.add(useJBChromeExtension);

    String html = LiveEditBundle.message("settings.use.chrome.extension", "https://chrome.google.com/webstore/detail/jetbrains-ide-support/hmhgeddbohgjknpmjagkdomcpobmllji");
    // The message is shown in an HTML-rendering editor pane beside an unlabeled checkbox, rather
    // than as the checkbox text.
    JEditorPane useJBChromeExtensionLabel = SwingHelper.createHtmlLabel(html, null, null);
    // A left border equal to the checkbox icon-text gap makes the pane sit where the checkbox text
    // would be.
    useJBChromeExtensionLabel.setBorder(JBUI.Borders.emptyLeft(useJBChromeExtension.getIconTextGap()));
    useJBChromeExtensionPanel.add(useJBChromeExtensionLabel);

    panel.add(useJBChromeExtensionPanel);

    // One listener serves both checkboxes, since either click can change which controls are
    // enabled.
    ActionListener enabledUpdater = new ActionListener() {
      @Override
      public void actionPerformed(@NotNull ActionEvent e) {
        updateEnabled();
      }
    };
    updateNodeCheckbox.addActionListener(enabledUpdater);
    updateChromeCheckbox.addActionListener(enabledUpdater);
    // Sets the enabled state before any reset, so it matches the checkboxes' initial unselected
    // state.
    updateEnabled();
  }

  /**
   * Appends a top-padded checkbox and then a small grayed tip label to the panel, in that order,
   * with the tip indented to the checkbox text (20 pixels if no offset is reported), and returns
   * the checkbox for later reads.
   */
  private JCheckBox addCheckboxWithTip(@PropertyKey(resourceBundle = "messages.LiveEditBundle") String messageKey, @PropertyKey(resourceBundle = "messages.LiveEditBundle") String tipKey) {
    JCheckBox checkBox = new JCheckBox(LiveEditBundle.message(messageKey));
    checkBox.setBorder(JBUI.Borders.emptyTop(10));
    panel.add(checkBox);

    JLabel elementHighlightingTip = new JLabel(LiveEditBundle.message(tipKey));
    elementHighlightingTip.setFont(UIUtil.getLabelFont(UIUtil.FontSize.SMALL));
    elementHighlightingTip.setForeground(UIUtil.getLabelDisabledForeground());
    int elementHighlightingOffset = UIUtil.getCheckBoxTextHorizontalOffset(checkBox);
    if (elementHighlightingOffset == 0) {
      elementHighlightingOffset = 20;
    }
    elementHighlightingTip.setBorder(JBUI.Borders.emptyLeft(elementHighlightingOffset));
    panel.add(elementHighlightingTip);

    return checkBox;
  }

  private static JBIntSpinner createDelaySpinner() {
    // Starts at 300 ms and allows 0 to 60000 ms; a step of 50 makes one arrow click move 300 to
    // 350.
    JBIntSpinner spinner = new JBIntSpinner(300, 0, 60000);
    ((SpinnerNumberModel)spinner.getModel()).setStepSize(50);
    return spinner;
  }

  private void updateEnabled() {
    updateNodeAutoDelaySpinner.setEnabled(updateNodeCheckbox.isSelected());
    updateChromeAutoDelaySpinner.setEnabled(updateChromeCheckbox.isSelected());
    updateHtmlAndCss.setEnabled(updateChromeCheckbox.isSelected());
    updateHtmlCssAndJs.setEnabled(updateChromeCheckbox.isSelected());
  }

  @NotNull
  @Override
  public JComponent getComponent() {
    return panel;
  }

  private boolean isNodeAutoUpdate() {
    return updateNodeCheckbox.isSelected();
  }

  private int getNodeAutoDelay() {
    Object value = updateNodeAutoDelaySpinner.getValue();
    // The model normally holds a Number. A String value is parsed instead, and unparsable text
    // yields 600, not the spinner's starting 300.
    return value instanceof Number ? ((Number)value).intValue() : StringUtilRt.parseInt((String)value, 600);
  }

  private boolean isChromeUpdateOnChanges() {
    return updateChromeCheckbox.isSelected();
  }

  private int getChromeAutoDelay() {
    Object value = updateChromeAutoDelaySpinner.getValue();
    return value instanceof Number ? ((Number)value).intValue() : StringUtilRt.parseInt((String)value, 600);
  }

  private boolean isElementHighlighting() {
    return elementHighlightingCheckBox.isSelected();
  }

  private boolean isRestartIfHotSwapFailed() {
    return restartIfHotSwapFailedCheckBox.isSelected();
  }

  @Override
  public void reset(@NotNull LiveEditOptions options) {
    updateNodeCheckbox.setSelected(options.isNodeUpdateOnChanges());
    updateNodeAutoDelaySpinner.setValue(options.getNodeAutoDelay());
    updateChromeCheckbox.setSelected(options.isChromeUpdateOnChanges());
    updateChromeAutoDelaySpinner.setValue(options.getChromeAutoDelay());
    // The two buttons get opposite values from the single JS flag, so exactly one ends up
    // selected.
    updateHtmlAndCss.setSelected(!options.isChromeUpdateJSOnChanges());
    updateHtmlCssAndJs.setSelected(options.isChromeUpdateJSOnChanges());
    updateFilesToCompileCheckBox.setSelected(options.isUpdateFilesToCompile());
    elementHighlightingCheckBox.setSelected(options.isElementHighlighting());
    restartIfHotSwapFailedCheckBox.setSelected(options.isRestartIfHotSwapFailed());
    useJBChromeExtension.setSelected(options.isUseJBChromeExtension());
    // setSelected fires no ActionEvent, so the enabled state must be refreshed by hand after
    // loading options.
    updateEnabled();
  }

  @Override
  public void apply(@NotNull LiveEditOptions options) {
    options.setNodeUpdateOnChanges(isNodeAutoUpdate());
    options.setNodeAutoDelay(getNodeAutoDelay());
    options.setChromeUpdateOnChanges(isChromeUpdateOnChanges());
    options.setChromeAutoDelay(getChromeAutoDelay());
    // Only the JS button is read; HTML-and-CSS-only is stored as this flag being false.
    options.setChromeUpdateJSOnChanges(updateHtmlCssAndJs.isSelected());
    options.setUpdateFilesToCompile(updateFilesToCompileCheckBox.isSelected());
    // Highlighting is written only when it changed, and then through the two-argument setter with
    // true, so an unchanged value makes no call at all.
    if (isElementHighlighting() != options.isElementHighlighting()) {
      options.setElementHighlighting(isElementHighlighting(), true);
    }
    options.setRestartIfHotSwapFailed(isRestartIfHotSwapFailed());
    options.setUseJBChromeExtension(useJBChromeExtension.isSelected());
  }

  @Override
  public boolean isModified(@NotNull LiveEditOptions options) {
    // Checks the same nine values that apply writes, so this returns true exactly when applying
    // would change at least one of them.
    return isNodeAutoUpdate() != options.isNodeUpdateOnChanges() ||
           getNodeAutoDelay() != options.getNodeAutoDelay() ||
           isChromeUpdateOnChanges() != options.isChromeUpdateOnChanges() ||
           getChromeAutoDelay() != options.getChromeAutoDelay() ||
           updateHtmlCssAndJs.isSelected() != options.isChromeUpdateJSOnChanges() ||
           updateFilesToCompileCheckBox.isSelected() != options.isUpdateFilesToCompile() ||
           isElementHighlighting() != options.isElementHighlighting() ||
           isRestartIfHotSwapFailed() != options.isRestartIfHotSwapFailed() ||
           useJBChromeExtension.isSelected() != options.isUseJBChromeExtension();
  }
}
