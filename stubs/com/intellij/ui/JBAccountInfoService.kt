// Stand-in for the host platform: written from the callers in this project.
package com.intellij.ui

/** The signed-in account of this IDE; none in this stand-in. */
interface JBAccountInfoService {
  companion object {
    /**
     * Always null in this stub; the platform returns the service where there is one.
     */
    @JvmStatic fun getInstance(): JBAccountInfoService? = null
  }
}

interface JBAccountInfoServiceEx : JBAccountInfoService {
  fun update(data: RDClientData?)

  class RDClientData(val json: String) {
    companion object {
      @JvmStatic fun fromJson(json: String): RDClientData = RDClientData(json)
    }
  }
}
