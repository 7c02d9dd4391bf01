// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.client

enum class ClientKind { ALL, LOCAL, REMOTE, GUEST, OWNER, CONTROLLER }
