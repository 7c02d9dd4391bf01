// Stand-in for the host platform: written from the callers in this project.
package com.intellij.util.text

class UniqueNameGenerator {
  private val names = HashSet<String>()

  fun generateUniqueName(name: String): String {
    var candidate = name
    var i = 1
    while (!names.add(candidate)) candidate = name + ++i
    return candidate
  }
}
