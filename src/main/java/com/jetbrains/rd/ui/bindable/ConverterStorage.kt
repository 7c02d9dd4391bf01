/*
 * Caches links between Swing components and their BeControl models for one client session, in both
 * directions. storeComponent fills componentToModel and dataIdToComponent together and removes
 * both entries when the given lifetime ends. Lookups go by component or by data id, either as an
 * Int or parsed from a String. Models without a data id are never stored, and the size check only
 * logs, so the cache can grow past its limit.
 */
package com.jetbrains.rd.ui.bindable

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.debug
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isEternal
import java.awt.Component

class ConverterStorage {
    internal val componentToModel = mutableMapOf<Component, BeControl>()
    internal val dataIdToComponent = mutableMapOf<Int, Pair<BeControl, Component>>()

    /**
     * Kind of a cache for components of a model.
     **/
    fun storeComponent(component: Component, model: BeControl, lifetime: Lifetime) {
        // Without a data id the model could not be found again by id, so nothing is cached.
        if (model.dataId.valueOrNull == null) return

        // The first entry for a component or a data id wins; later calls with either one already
        // stored are ignored.
        if (componentToModel.containsKey(component) || dataIdToComponent.containsKey(model.dataId.valueOrNull)) {
            return
        }

        // An eternal lifetime would never run the removal step, so its entry would stay for good.
        if (lifetime.isEternal) {
            logger.error("Component with eternal lifetime cannot be stored")
            return
        }

        val ids = "data id ${model.dataId.valueOrNull} and control id ${model.controlId.value}"
        // The add step runs only if the lifetime is still alive; the remove step runs when it
        // ends.
        lifetime.bracketIfAlive(
            { logger.debug { "Storing $ids" }; componentToModel[component] = model; model.dataId.valueOrNull?.let { dataIdToComponent[it] = model to component }; checkStorageLimit() },
            { checkStorageLimit(); logger.debug { "Removing $ids" }; componentToModel.remove(component); dataIdToComponent.remove(model.dataId.valueOrNull) }
        )
    }

    internal fun checkStorageLimit() {
        // Logs an error once there are more than 500 components, e.g. at 501, but keeps storing.
        if (componentToModel.size > STORAGE_LIMIT) {
            logger.error("Possible leak in converter storage detected. Fix it or increase the limit.")
        }
    }

    fun tryGetModelByComponent(component: Component): BeControl? {
        return componentToModel[component]
    }

    fun tryGetComponentByDataId(id: Int?): Component? {
        if (id == null) return null
        return dataIdToComponent[id]?.second
    }

    fun tryGetDataByDataId(id: String?): Pair<BeControl, Component>? {
        // Strings that do not parse as an Int, and null, give null.
        return id?.toIntOrNull()?.let { dataIdToComponent[it] }
    }

    companion object {
        private const val STORAGE_LIMIT = 500
        internal val logger = Logger.getInstance(ConverterStorage::class.java)

        fun getInstance(session: ClientAppSession): ConverterStorage {
            return session.getService(ConverterStorage::class.java)
                ?: error("Can't find service for $session")
        }

        fun getComponentId(component: Component?, session: ClientAppSession): Int? {
            if (component == null) return null
            // Returns the data id only for a component that was stored earlier.
            return getInstance(session).tryGetModelByComponent(component)?.dataId?.valueOrNull
        }
    }
}
