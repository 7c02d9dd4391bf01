/*
 * The backend side of a client's navigation bar. Items get ids from a counter and stay in a map
 * while the lifetime they were registered with lives, and the client names them by those ids. On
 * creation the host wires the listener to the protocol's navigation-bar model, then registers the
 * project as the root item for the service's lifetime and sends it. Child requests are answered on
 * the lifetime's coroutine scope, and toModel registers each item it turns into a model.
 */
package com.jetbrains.rdserver.navigation

import com.intellij.ide.navbar.NavBarItem
import com.intellij.openapi.client.ClientProjectSession
import com.jetbrains.codeWithMe.model.NavBarElementModel
import com.jetbrains.codeWithMe.model.NavigationBarModel
import com.jetbrains.codeWithMe.model.navigationBarModel
import com.jetbrains.rd.framework.impl.RdTask
import com.jetbrains.rd.platform.util.idea.LifetimedService
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.core.protocolModel
import kotlinx.coroutines.launch
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

/** The navigation-bar items sent to a client, by id, each for as long as its lifetime lives. */
class BackendNavigationBarHost(val session: ClientProjectSession) : LifetimedService() {
  /**
   * Each entry keeps the item's lifetime too, so a caller of get can tie its work to how long the
   * item lives.
   */
  private val items = ConcurrentHashMap<Long, Pair<Lifetime, NavBarItem>>()
  /**
   * The first id handed out is 1, because incrementAndGet runs before use, and ids are not reused
   * after removal.
   */
  private val nextId = AtomicLong()

  init {
    BackendNavigationBarExtListener().extensionCreated(serviceLifetime, session, session.protocolModel.navigationBarModel)
    val root = object : NavBarItem { override val presentableText = session.project.name }
    session.protocolModel.navigationBarModel.root.set(NavBarElementModel(register(root, serviceLifetime), root.presentableText))
  }

  fun register(item: NavBarItem, lifetime: Lifetime): Long {
    val id = nextId.incrementAndGet()
    // If the lifetime has already ended, nothing is stored but the id is still returned, so get
    // and getData give null for it; otherwise the entry is removed when the lifetime ends.
    lifetime.bracketIfAlive({ items[id] = lifetime to item }, { items.remove(id) })
    return id
  }

  fun get(id: Long): Pair<Lifetime, NavBarItem>? = items[id]

  /** The item behind [id], to navigate to. */
  fun getData(id: Long): Any? = items[id]?.second

  companion object {
    @JvmStatic
    fun getInstance(session: ClientProjectSession): BackendNavigationBarHost = session.getService(BackendNavigationBarHost::class.java)!!
  }
}

/** Serves a client's navigation bar: navigation requests and children of an item. */
class BackendNavigationBarExtListener {
  fun extensionCreated(lifetime: Lifetime, session: ClientProjectSession, model: NavigationBarModel) {
    model.navigate.advise(lifetime, ExtensionCreatedLambda2(session, model))
    val children = ExtensionCreatedLambda3(session, this)
    model.children.set { requestLifetime, id ->
      val task = RdTask<List<NavBarElementModel>>()
      // The task goes back to the client at once and completes later, with either the children or
      // the caught failure.
      lifetime.coroutineScope.launch { runCatching { children(requestLifetime, id) }.onSuccess(task::set).onFailure(task::set) }
      task
    }
  }

  /**
   * The id stays valid only while the given lifetime lives.
   */
  fun toModel(item: NavBarItem, lifetime: Lifetime, session: ClientProjectSession): NavBarElementModel =
    NavBarElementModel(BackendNavigationBarHost.getInstance(session).register(item, lifetime), item.presentableText)
}
