package com.jetbrains.thinclient.settings

/** Keeps the client's UI settings in step with the backend's. */
class SettingsSynchronizer {
  companion object {
    /** 0: the switch actions flip the current UI mode. */
    @JvmStatic fun shouldSetNewUi(): Int = 0

    /** Non-zero: the new UI is the requested mode. */
    @JvmStatic fun shouldEnableNewUi(): Int = 1
  }
}
