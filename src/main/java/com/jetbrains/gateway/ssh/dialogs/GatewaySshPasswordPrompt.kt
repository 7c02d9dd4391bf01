package com.jetbrains.gateway.ssh.dialogs

/** The password prompt a terminal's SSH connection is given; it has no members and asks nothing. */
class GatewaySshPasswordPrompt
