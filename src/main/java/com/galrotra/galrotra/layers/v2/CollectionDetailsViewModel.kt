/*
 * Backs a screen listing the layers of one collection, whose code comes from saved state. On
 * creation it syncs that collection from remote, then builds the screen state from the local
 * database, and onResume rebuilds it again. The build runs in two phases: three concurrent queries
 * load the collection, its layer pairs and their sort entries, then the layers and layer groups
 * named by those pairs are fetched and joined into items. Toggling a pair updates the state first
 * and then persists the change, syncs drawables, records it as recent and sends a marketing event.
 * Removing a state collection turns off and deletes its pairs, then raises the exit signal.
 */
package com.galrotra.galrotra.layers.v2

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.data.purchase.domain.model.Subscription
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.featurequery.richcontent.richcontent.RichContentRepository
import com.galrotra.galrotra.layers.data.CollectionModel
import com.galrotra.galrotra.layers.data.ILayer
import com.galrotra.galrotra.layers.data.LayerGroupModel
import com.galrotra.galrotra.layers.data.LayerModel
import com.galrotra.galrotra.layers.data.MyLayersCollectionLayerPair
import com.galrotra.galrotra.layers.v2.data.CollectionRepository
import com.galrotra.galrotra.layers.v2.data.LayerGroupRepository
import com.galrotra.galrotra.layers.v2.data.LayerRepository
import com.galrotra.galrotra.layers.v2.data.MyLayerPairRepository
import com.galrotra.galrotra.layers.v2.data.RecentLayersRepository
import com.galrotra.galrotra.layers.v2.domain.SyncLayersByCollectionFromRemoteUseCase
import com.galrotra.galrotra.layers.v2.layermodels.CollectionDetailItemData
import com.galrotra.galrotra.layers.v2.layermodels.CollectionDetailsState
import com.galrotra.galrotra.marketing.MarketingEvent
import com.galrotra.galrotra.utils.constants.CollectionType
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

class CollectionDetailsViewModel(
    private val collectionRepository: CollectionRepository,
    private val layerGroupRepository: LayerGroupRepository,
    private val layerRepository: LayerRepository,
    private val myLayerPairRepository: MyLayerPairRepository,
    private val richContentRepository: RichContentRepository,
    private val syncLayersByCollectionFromRemoteUseCase: SyncLayersByCollectionFromRemoteUseCase,
    savedStateHandle: SavedStateHandle,
    private val viewerRepository: ViewerRepository,
    private val recentLayersRepository: RecentLayersRepository,
    private val send: SendAnalyticsEventUseCase,
    private val ioDispatcher: CoroutineDispatcher,
) : ViewModel() {

    /**
     * When this key is missing, init skips the sync, and emitStateFromDb and toggleClicked return
     * early, so the state stays at its defaults.
     */
    private val _collectionUniqueCode = savedStateHandle["collection_unique_code"] as String?

    private val _state = MutableStateFlow(
        value = CollectionDetailsState()
    )

    val state: StateFlow<CollectionDetailsState> = _state

    /**
     * Becomes true only at the end of removeStateConfirmed, after any deletion, whether or not a
     * state code was present.
     */
    private val _signalExit = MutableStateFlow(
        value = false
    )

    val signalExit: StateFlow<Boolean> = _signalExit

    init {
        // Sync the collection from remote first, then emit the state from the db.
        viewModelScope.launch(ioDispatcher) {
            // Wrapped in a one-element list; with no code the sync is skipped but emitStateFromDb
            // still runs and returns at once.
            _collectionUniqueCode?.let { syncLayersByCollectionFromRemoteUseCase(listOf(it)) }

            emitStateFromDb()
        }
    }

    /**
     * Does nothing if the collection code is missing or the pair id is not among the current
     * items; the pair and sublayer lookups still run before the item check.
     */
    fun toggleClicked(isChecked: Boolean, myLayerPairId: Int) {
        viewModelScope.launch {
            val collectionUniqueCode = _collectionUniqueCode ?: return@launch

            // Fetched before updateMyLayerPairIsOn, so these sublayer names describe the database
            // before this toggle; an unknown pair id gives an empty list.
            val myLayerPair = myLayerPairRepository.fetchMyLayersCollectionLayerPairById(myLayerPairId)
            val onSublayerNames = myLayerPair?.let {
                layerRepository.fetchOnSublayerNamesByMyLayerPair(it, collectionUniqueCode)
            } ?: emptyList()

            // The item is captured from the state before it changes, and its layer is used for the
            // marketing event.
            val layerDataToToggle = _state.value.collectionDetailItems.firstOrNull { it.myLayerPairId == myLayerPairId } ?: return@launch
            val collectionDetailsData = toggleLayerData(myLayerPairId, isChecked)

            // The new selection is shown before it is written, so the list reflects the tap at
            // once; a later onResume rebuild shows whatever was actually persisted.
            _state.emit(_state.value.withLayerData(collectionDetailsData))
            myLayerPairRepository.updateMyLayerPairIsOn(myLayerPairId, isChecked)
            // Runs after isOn is stored so the drawable sync sees the new value; the pair is then
            // added to recent layers.
            myLayerPairRepository.syncDrawablePairs()
            recentLayersRepository.addMyLayerPairIdToRecentLayers(myLayerPairId)

            sendMarketingEvent(
                isChecked,
                layerDataToToggle.iLayer,
                onSublayerNames
            )
        }
    }

    /**
     * The analytics event is always sent with isOn false and the current title, even when there is
     * no state code; exit is signalled in every case that completes.
     */
    fun removeStateConfirmed() {
        viewModelScope.launch(ioDispatcher) {
            send(AnalyticsEvent.StateCollectionToggled(isOn = false, collectionName = _state.value.title))

            _state.value.stateCode?.let { state: String ->
                val myLayerPairs = myLayerPairRepository.fetchMyLayersCollectionLayerPairsByCollectionCode(state).filter { it.isOn == true}
                val enabledLayerNames = myLayerPairs.mapNotNull { it.layerOrLayerGroup?.name }
                val onSublayerNames = layerRepository.fetchOnSublayerNamesByMyLayerPairs(myLayerPairs, state)

                // The marketing event is sent only when at least one sublayer is on; deletion
                // below happens either way.
                if (onSublayerNames.isNotEmpty()) {
                    send(
                        MarketingEvent.LayerToggled(
                            isLayerOn = false,
                            layerName = _state.value.title,
                            enabledLayerNames = enabledLayerNames,
                            enabledSublayerNames = onSublayerNames,
                            toggledFrom = MarketingEvent.LayerToggled.ToggledFrom.LAYER_LIST,
                            collectionType = _state.value.collectionType,
                            richContentMapMode = richContentRepository.getCurrentModeOrNull()
                        )
                    )
                }

                // Deletion is keyed by the state code from the current state, not by the
                // collection code read from saved state.
                myLayerPairRepository.turnOffAndDeleteMyLayerPairsByCollectionCode(state)
            }

            _signalExit.emit(true)
        }
    }

    fun onResume() {
        emitStateFromDb()
    }

    /**
     * Each async block fills only its own list, and the second phase reads the pair list, so it
     * starts only after the first awaitAll returns.
     */
    private fun emitStateFromDb() {
        viewModelScope.launch {
            val collectionUniqueCode = _collectionUniqueCode ?: return@launch
            val collectionModel = ArrayList<CollectionModel?>()
            val layerGroupList = ArrayList<LayerGroupModel>()
            val layersList = ArrayList<LayerModel>()
            val myLayersCollectionLayerPairList = ArrayList<MyLayersCollectionLayerPair>()
            val collectionLayerPairSortedByLayerList = ArrayList<CollectionModel.SortableLayer>()
            // Read once per rebuild; a null subscription makes isPremium, isBasic and isEssential
            // all false.
            val subscription = viewerRepository.subscription

            // awaitAll waits for all three queries and fails if any of them fails, so no state is
            // emitted on a failed load.
            listOf(
                async {
                    collectionModel.add(collectionRepository.fetchCollectionByCode(collectionUniqueCode))
                },
                async {
                    myLayersCollectionLayerPairList.addAll(
                        myLayerPairRepository.fetchMyLayersCollectionLayerPairsByCollectionCode(
                            collectionUniqueCode
                        )
                    )
                },
                async {
                    collectionLayerPairSortedByLayerList.addAll(
                        collectionRepository.fetchSortableLayersByCollectionCode(
                            collectionUniqueCode
                        )
                    )
                }).awaitAll()

            // Ids come from every pair whose field is non-null, whichever kind of pair it is.
            listOf(
                async {
                    layersList.addAll(
                        layerRepository.fetchLayers(
                            myLayersCollectionLayerPairList.mapNotNull { it.layerLayerId }
                        )
                    )
                },
                async {
                    layerGroupList.addAll(
                        layerGroupRepository.fetchLayerGroups(
                            myLayersCollectionLayerPairList.mapNotNull { it.layerGroupUniqueCode }
                        )
                    )
                }).awaitAll()

            val collectionDetailsDataList = ArrayList<CollectionDetailItemData>()

            // Items keep the order of the pairs; a pair whose layer or group was not found is
            // dropped. The layer count is fetched one pair at a time and is 0 when the pair has no
            // group code.
            for (myLayerPair in myLayersCollectionLayerPairList) {
                val layerData = getILayer(
                    myLayerPair,
                    layersList,
                    layerGroupList
                )?.let { iLayer ->
                    val layerCount = myLayerPair.layerGroupUniqueCode?.let { layerGroupUniqueCode ->
                        layerRepository.fetchLayersByLayerGroupCode(layerGroupUniqueCode).size
                    } ?: 0

                    // Access defaults to true when the layer does not say.
                    CollectionDetailItemData(
                        myLayerPairId = myLayerPair.id,
                        hasAccess = iLayer.isHasAccess ?: true,
                        isSelected = myLayerPair.isOn,
                        iLayer = iLayer,
                        sortedOrder = getSortOrder(myLayerPair, collectionLayerPairSortedByLayerList),
                        layerCount = layerCount
                    )
                }

                layerData?.let { collectionDetailsDataList.add(it) }
            }

            // For example, a subscription with all four premium flags false and
            // isUserAccessUnrestricted false gives isPremium false and isEssential true.
            val state = CollectionDetailsState(
                isPremium = subscription?.isPremium == true ||
                        subscription?.isPremiumTrial == true ||
                        subscription?.isPremiumMultiState == true ||
                        subscription?.isPremiumMultiStateTrial == true,
                isBasic  = subscription?.type == Subscription.Type.BASIC,
                isEssential = subscription != null && !subscription.isUserAccessUnrestricted,
                collectionDetailItems = collectionDetailsDataList,
                stateCode = collectionModel.firstNotNullOfOrNull { if (it?.isState == true) it.uniqueCode else null },
                title = collectionModel.firstOrNull()?.name ?: "",
                collectionType = collectionModel.firstOrNull()?.type ?: CollectionType.STATE
            )
            _state.emit(state)
        }
    }

    /**
     * Group pairs are matched by unique code and other pairs by layer id; first throws when
     * nothing matches, which is logged and turned into null.
     */
    fun getILayer(
        myLayerPair: MyLayersCollectionLayerPair,
        layers: List<LayerModel>,
        layerGroups: List<LayerGroupModel>
    ): ILayer? = try {
        if (myLayerPair.isLayerGroupPair) {
            layerGroups.first { it.uniqueCode ==myLayerPair.layerGroupUniqueCode }
        } else {
            layers.first { it.layerId == myLayerPair.layerLayerId }
        }
    } catch (e: NoSuchElementException) {
        Timber.e(e)
        null
    }

    /**
     * Uses the same matching as getILayer, but returns null instead of logging when no sort entry
     * exists.
     */
    fun getSortOrder(
        myLayerPair: MyLayersCollectionLayerPair,
        sortableLayers: List<CollectionModel.SortableLayer>
    ): Int? {
        return if (myLayerPair.isLayerGroupPair)
            sortableLayers.firstOrNull { it.uniqueCode == myLayerPair.layerGroupUniqueCode }?.sortOrder
        else
            sortableLayers.firstOrNull { it.layerId == myLayerPair.layerLayerId }?.sortOrder
    }

    /**
     * The layer name field carries the collection title, while the toggled layer's own name goes
     * in a one-element list, or null when that name is null.
     */
    fun sendMarketingEvent(
        isEnabled: Boolean,
        iLayer: ILayer,
        sublayerNames: List<String>) {
        send(
            MarketingEvent.LayerToggled(
                isLayerOn = isEnabled,
                layerName = _state.value.title,
                enabledLayerNames = iLayer.name?.let { listOf(it) },
                enabledSublayerNames = sublayerNames,
                toggledFrom = MarketingEvent.LayerToggled.ToggledFrom.LAYER_LIST,
                collectionType = _state.value.collectionType,
                richContentMapMode = richContentRepository.getCurrentModeOrNull()
            )
        )
    }

    /**
     * Returns the current collection detail items with the selection of the given layer pair changed.
     */
    fun toggleLayerData(
        myLayerPairId: Int,
        isSelected: Boolean,
    ): List<CollectionDetailItemData> = _state.value.collectionDetailItems.map {
        // Every item with a matching id is changed, and all other items are kept as the same
        // instances.
        if (it.myLayerPairId == myLayerPairId) {
            it.setIsSelected(isSelected)
        } else {
            it
        }
    }

}
