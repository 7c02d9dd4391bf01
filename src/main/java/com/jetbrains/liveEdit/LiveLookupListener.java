package com.jetbrains.liveEdit;

import com.intellij.codeInsight.lookup.Lookup;
import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.codeInsight.lookup.LookupEvent;
import com.intellij.codeInsight.lookup.LookupListener;
import com.jetbrains.liveEdit.rangeValue.RangeValueSynchronizer;
import org.jetbrains.annotations.NotNull;

/**
 * Shows the completion item under the cursor in the running page while the lookup is open, and
 * takes it back when the lookup is cancelled.
 */
final class LiveLookupListener implements LookupListener {
  private final Lookup lookup;
  private final RangeValueSynchronizer synchronizer;

  LiveLookupListener(@NotNull Lookup lookup, @NotNull RangeValueSynchronizer synchronizer) {
    this.lookup = lookup;
    this.synchronizer = synchronizer;
  }

  @Override
  public void currentItemChanged(@NotNull LookupEvent event) {
    LookupElement item = lookup.getCurrentItem();
    // With no current item, the page is left as it is.
    if (item != null) {
      synchronizer.sync(item.getLookupString());
    }
  }

  @Override
  public void lookupCanceled(@NotNull LookupEvent event) {
    // Only cancelling reverts; closing the lookup with an item chosen keeps the last synced value.
    synchronizer.revert();
  }
}
