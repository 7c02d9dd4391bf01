// Stand-in for the host platform: written from the callers in this project.
package com.intellij.remoteDev.downloader

/** How client builds are downloaded and kept. */
interface JetBrainsClientDownloaderConfigurationProvider {
  val clientVersionManagementEnabled: Boolean
}
