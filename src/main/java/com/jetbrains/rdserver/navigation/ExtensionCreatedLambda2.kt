/*
 * Runs a client's navigate request: resolves the element id through the session's
 * BackendNavigationBarHost, navigates to it, then signals the model to refresh the bar.
 */
package com.jetbrains.rdserver.navigation

import com.intellij.openapi.client.ClientProjectSession
import com.intellij.pom.Navigatable
import com.jetbrains.codeWithMe.model.NavBarNavigateArgs
import com.jetbrains.codeWithMe.model.NavigationBarModel

class ExtensionCreatedLambda2(
    private val session: ClientProjectSession,
    private val model: NavigationBarModel
) : (NavBarNavigateArgs) -> Unit {

    override fun invoke(args: NavBarNavigateArgs) {
        val (elemId, isModal) = args
        // An unknown id or an element that is not Navigatable ends the call silently, so no
        // refresh fires.
        val data = BackendNavigationBarHost.getInstance(session).getData(elemId) ?: return
        val navigatable = data as? Navigatable ?: return
        navigatable.navigate(isModal)
        model.updateNavBar.fire(Unit)
    }
}
