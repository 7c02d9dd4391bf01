// Stand-in for the host platform: written from the callers in this project.
package com.intellij.diagnostic

import java.nio.file.Path

object VMOptions {
  enum class MemoryKind(val optionName: String) { HEAP("-Xmx"), METASPACE("-XX:MaxMetaspaceSize="), CODE_CACHE("-XX:ReservedCodeCacheSize=") }

  @JvmStatic fun getPlatformOptionsFile(): Path? = Path.of(System.getProperty("host.vmOptionsFile") ?: (System.getProperty("user.home") + "/.remote-dev.vmoptions"))

  @JvmStatic fun getUserOptionsFile(): Path? = Path.of(System.getProperty("user.home"), ".remote-dev.user.vmoptions")
}
