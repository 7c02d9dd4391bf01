// Stand-in for the host platform: written from the callers in this project.
package com.intellij.notification;

public enum NotificationType { INFORMATION, WARNING, ERROR }
