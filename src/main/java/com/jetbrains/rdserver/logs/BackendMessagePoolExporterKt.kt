/*
 * Provides a module-wide logger named after BackendMessagePoolExporter's class.
 */
@file:JvmName("BackendMessagePoolExporterKt")

package com.jetbrains.rdserver.logs

import com.intellij.openapi.diagnostic.Logger

internal val logger = Logger.getInstance(BackendMessagePoolExporter::class.java)
