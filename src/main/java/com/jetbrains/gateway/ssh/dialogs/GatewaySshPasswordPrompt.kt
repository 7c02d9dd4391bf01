package com.jetbrains.gateway.ssh.dialogs

/** Asks for an SSH password or passphrase when the connection needs one. */
class GatewaySshPasswordPrompt
