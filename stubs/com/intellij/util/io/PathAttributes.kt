// Stand-in for the host platform: written from the callers in this project.
@file:JvmName("PathAttributesKt")
package com.intellij.util.io

import java.nio.file.Files
import java.nio.file.NoSuchFileException
import java.nio.file.Path
import java.nio.file.attribute.BasicFileAttributes

fun Path.basicAttributesIfExists(): BasicFileAttributes? =
  try { Files.readAttributes(this, BasicFileAttributes::class.java) } catch (e: NoSuchFileException) { null }
