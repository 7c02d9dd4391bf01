package com.jetbrains.rdserver.portForwarding.cwm

import com.intellij.openapi.diagnostic.Logger

val LOG = Logger.getInstance(CodeWithMePortsTableModel::class.java)
