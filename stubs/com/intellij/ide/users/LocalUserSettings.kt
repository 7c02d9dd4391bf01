// Stand-in for the host platform: written from the callers in this project.
package com.intellij.ide.users

object LocalUserSettings {
  val defaultSystemUserName: String get() = System.getProperty("user.name") ?: "user"
  var userName: String = defaultSystemUserName
}
