// Stand-in for the generated protocol models: written from the callers in this project.
package com.jetbrains.ide.model.popups

/** Where a popup window of the client belongs. */
abstract class RdPopupWindowContextBase
