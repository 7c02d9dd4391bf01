package com.jetbrains.nodejs.remote.docker;

import com.intellij.openapi.util.Key;

/**
 * GENERATE_IMAGE is a Boolean key: unset, it reads as null, not false.
 */
public final class NodeJSDockerUtil {
  /** Whether the run configuration builds its own image ("Auto configure"). */
  public static final Key<Boolean> GENERATE_IMAGE = Key.create("NodeJSDockerGenerateImage");
}
