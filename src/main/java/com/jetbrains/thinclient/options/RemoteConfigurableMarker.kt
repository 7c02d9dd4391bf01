package com.jetbrains.thinclient.options

/** Marks a settings page whose content comes from the backend. */
interface RemoteConfigurableMarker
