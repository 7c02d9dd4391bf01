// Stand-in for the host platform: written from the callers in this project.
package com.intellij.ide

import kotlinx.coroutines.CoroutineScope

interface ApplicationInitializedListener {
  suspend fun execute(asyncScope: CoroutineScope)
}
