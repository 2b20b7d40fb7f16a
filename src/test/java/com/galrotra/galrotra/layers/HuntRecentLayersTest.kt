/*
 * Checks that removing a state's layer collection from the hunt recents drops both its direct
 * layers and the layers inside its groups, while other states' entries stay. The preference source
 * is a reflective proxy backed by one MutableStateFlow. Fetching returns that flow and editing
 * overwrites its value, so the repository reads back whatever it last wrote.
 */
package com.galrotra.galrotra.layers

import com.galrotra.common.data.local.PreferencesDataSource
import com.galrotra.hunt.layers.data.HuntRecentLayer
import com.galrotra.hunt.layers.di.HuntLayersModule
import com.galrotra.hunt.layers.domain.Metadata
import com.galrotra.hunt.layers.domain.UICollectionChild
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/** The hunt layers sheet's recent layers, kept in one string preference. */
class HuntRecentLayersTest {
    /**
     * Holds the single stored string; it is null until the repository first writes.
     */
    private val stored = MutableStateFlow<String?>(null)

    /**
     * Only the two string-preference methods are served, and any other call throws
     * UnsupportedOperationException and fails the test. args[1] is taken as the value being
     * written.
     */
    private val preferences = Proxy.newProxyInstance(
        PreferencesDataSource::class.java.classLoader, arrayOf(PreferencesDataSource::class.java),
    ) { _, method, args ->
        when (method.name) {
            "fetchStringPreference" -> stored
            "editStringPreference" -> { stored.value = args[1] as String; Unit }
            else -> throw UnsupportedOperationException(method.name)
        }
    } as PreferencesDataSource

    @Test fun removingACollectionTakesItsLayersAndItsGroupsLayersOutOfTheRecents() = runBlocking {
        val recents = HuntLayersModule.provideHuntRecentLayersRepository(preferences)
        // Four recents are added, one of them outside MT. mt-group is itself stored as a recent id
        // as well as being the group's id.
        listOf("wy-units", "mt-group", "mt-roads", "mt-units").forEach {
            recents.addRecentLayer(HuntRecentLayer(it, it, "", true, HuntRecentLayer.Tag.UserLayer))
        }
        val metadata = Metadata(label = null, description = null)
        fun layer(id: String) = UICollectionChild.Layer(id, true, true, metadata, "MT", true)

        // The MT collection holds mt-units directly and mt-roads through mt-group. Since only
        // wy-units remains afterwards, mt-units, mt-roads and mt-group itself were all removed.
        recents.removeStateLayers(
            UICollectionChild.LayerCollection(
                "MT", true, true, metadata,
                listOf(layer("mt-units"), UICollectionChild.LayerGroup("mt-group", true, true, metadata, "MT", listOf(layer("mt-roads")))),
            ),
        )
        assertEquals(listOf("wy-units"), recents.getAllRecentLayerIds().first().map { it.id })
    }
}
