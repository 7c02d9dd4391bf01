package com.jetbrains.rdserver.ui.converters

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.util.lifetime.Lifetime

/** Converts one kind of backend Swing component into the model a guest shows, kept in step for [lifetime]. */
interface RdConverter<T> {
  /**
   * Whatever is subscribed here has to end with the lifetime.
   */
  fun convert(component: T, trackOptions: TrackOptions, lifetime: Lifetime): BeControl
}
