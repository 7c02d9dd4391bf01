// Stand-in for the host platform: written from the callers in this project.
package com.intellij.ui.popup;

import com.intellij.openapi.ui.popup.PopupStep;

public abstract class ActionPopupStep implements PopupStep<Object> {
}
