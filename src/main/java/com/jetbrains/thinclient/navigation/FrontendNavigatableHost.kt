/*
 * Forwards a navigation request by id to NavigatableApi as a coroutine in this service's injected
 * scope.
 */
package com.jetbrains.thinclient.navigation

import com.intellij.openapi.components.Service
import com.jetbrains.rd.platform.codeWithMe.navigation.NavigatableApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Service
internal class FrontendNavigatableHost(private val scope: CoroutineScope) {

    fun navigate(id: Int, requestFocus: Boolean) {
        // Returns at once without waiting for navigation; a cancelled scope drops the request.
        scope.launch {
            NavigatableApi.getInstance().navigate(id, requestFocus)
        }
    }
}
