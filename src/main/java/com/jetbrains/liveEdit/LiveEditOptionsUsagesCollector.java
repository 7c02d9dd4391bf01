/*
 * Reports, as application usage statistics under the js.live.edit.options group, which of three
 * live-edit flags the user has changed from their defaults.
 */
package com.jetbrains.liveEdit;

import com.intellij.internal.statistic.beans.MetricEvent;
import com.intellij.internal.statistic.beans.MetricEventUtilKt;
import com.intellij.internal.statistic.service.fus.collectors.ApplicationUsagesCollector;

import java.util.HashSet;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public class LiveEditOptionsUsagesCollector extends ApplicationUsagesCollector {
  @Override
  public @NotNull String getGroupId() {
    return "js.live.edit.options";
  }

  @Override
  public int getVersion() {
    return 2;
  }

  @Override
  public @NotNull Set<MetricEvent> getMetrics() {
    LiveEditOptions options = LiveEditOptions.getInstance();
    Set<MetricEvent> result = new HashSet<>();

    // A fresh instance supplies the defaults to compare against, so an event is added only for a
    // flag whose current value differs: extension use defaults off, Chrome update on, Node update
    // off.
    LiveEditOptions def = new LiveEditOptions();
    MetricEventUtilKt.addBoolIfDiffers(result, options, def, LiveEditOptions::isUseJBChromeExtension, "use.chrome.extension");
    MetricEventUtilKt.addBoolIfDiffers(result, options, def, LiveEditOptions::isChromeUpdateOnChanges, "chrome.update.on.changes");
    MetricEventUtilKt.addBoolIfDiffers(result, options, def, LiveEditOptions::isNodeUpdateOnChanges, "node.update.on.changes");

    return result;
  }
}
