// Stand-in for the host platform: written from the callers in this project.
package com.intellij.util.io.socketConnection;

public enum ConnectionStatus { NOT_CONNECTED, WAITING_FOR_CONNECTION, CONNECTED, DISCONNECTED, CONNECTION_FAILED }
