package com.jetbrains.liveEdit;

/**
 * When changes reach the running application: after the auto delay, on the update action, or never.
 */
public enum UpdatePolicy {
  AUTO, MANUAL, DISABLED
}
