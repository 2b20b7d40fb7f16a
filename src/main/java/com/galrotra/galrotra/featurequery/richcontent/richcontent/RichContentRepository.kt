package com.galrotra.galrotra.featurequery.richcontent.richcontent

import com.galrotra.data.richcontent.RichContentPlaceDomain
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.data.state.MapModeState
import com.galrotra.galrotra.retrofit.graphql.GraphQLClient
import com.galrotra.map.MapMode
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The app's hub for rich content (places, routes) on the supergraph and for the current map mode.
 * Its fetches live in extension files beside it (fetchRichContentPlaceById, ...), which read the
 * client and the state below; fetches wait for [initializationComplete].
 */
@Singleton
class RichContentRepository @Inject constructor(
    val graphQLClient: GraphQLClient,
    val viewerRepository: ViewerRepository,
) {
    /** Completed once initialization has run (whatever its outcome). */
    val initializationComplete = CompletableDeferred<Unit>()

    /** The last toggle of each layer group unique code, by the code's value. */
    val layerGroupUniqueCodeMap = mutableMapOf<String, Boolean>()

    @Suppress("PropertyName")
    val _showMyContentLayers = MutableStateFlow(true)
    val showMyContentLayers: StateFlow<Boolean> = _showMyContentLayers.asStateFlow()

    private val _currentMode = MutableStateFlow<MapModeState>(MapModeState.Uninitialized)
    val currentMode: StateFlow<MapModeState> = _currentMode.asStateFlow()

    val currentModeOrNull: MapMode? get() = (currentMode.value as? MapModeState.Known)?.mapMode

    // Callers use both forms; the JVM name keeps the function apart from the property getter.
    @JvmName("currentModeOrNullOf")
    fun getCurrentModeOrNull(): MapMode? = currentModeOrNull

    suspend fun getRichContentPlaceById(uuid: String): RichContentPlaceDomain? = fetchRichContentPlaceById(uuid)
}
