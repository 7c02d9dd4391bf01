// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.client

/** The kinds of session: this process's own, a guest's, or the controller's. */
enum class ClientKind { LOCAL, REMOTE, GUEST, CONTROLLER, OWNER, ALL }
