/*
 * Lists a stored navigation-bar item's children for a client: children from every registered
 * NavBarItemProvider are gathered under a read action on the default dispatcher and converted by
 * the listener into NavBarElementModels.
 */
package com.jetbrains.rdserver.navigation

import com.intellij.ide.navbar.NavBarItem
import com.intellij.ide.navbar.NavBarItemProvider
import com.intellij.openapi.application.readAction
import com.intellij.openapi.client.ClientProjectSession
import com.jetbrains.codeWithMe.model.NavBarElementModel
import com.jetbrains.rd.util.lifetime.Lifetime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ExtensionCreatedLambda3(
    private val session: ClientProjectSession,
    private val listener: BackendNavigationBarExtListener
){
    // The lifetime argument is not used; children are bound to the lifetime stored with the item.
    suspend operator fun invoke(
        lifetime: Lifetime, id: Long
    ): List<NavBarElementModel> {
        // An id unknown to the host yields an empty list.
        val (itemLifetime, item) = BackendNavigationBarHost.getInstance(session).get(id) ?: return emptyList()
        return withContext(Dispatchers.Default) {
            readAction {
                val list = mutableListOf<NavBarItem>()
                NavBarItemProvider.EP_NAME.extensionList.forEach { provider ->
                    list.addAll(provider.iterateChildren(item))
                }
                // Children keep provider order and are bound to the parent's stored lifetime.
                list.map { listener.toModel(it, itemLifetime, session) }
            }
        }
    }
}
