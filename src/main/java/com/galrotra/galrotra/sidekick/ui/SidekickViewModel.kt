/*
 * Drives a chat screen in which the user talks to a guide service, and keeps the screen's data in
 * one immutable state that the UI observes. On creation it starts a conversation session when the
 * device is online and loads the about text either way. Each sent message is appended to the
 * state, sent with the session id, and answered by a guide message. The guide message holds source
 * link groups and layer groups built from deep-link resources, resolved through one of two layer
 * stores chosen by a client flag. Layer toggles and returns from layer screens write the current
 * on/off value back into the matching message layers.
 */
package com.galrotra.galrotra.sidekick.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.core.coroutines.IODispatcher
import com.galrotra.core.network.connectivity.ConnectivityUtils
import com.galrotra.hunt.layers.data.HuntLayersRepository
import com.galrotra.galrotra.layers.v2.data.LayerRepository
import com.galrotra.galrotra.layers.v2.data.MyLayerPairRepository
import com.galrotra.galrotra.layers.v2.data.RecentLayersRepository
import com.galrotra.galrotra.sidekick.SidekickRepository
import com.galrotra.galrotra.sidekick.SidekickResponseState
import com.galrotra.galrotra.sidekick.ui.SidekickMessage.SidekickMessageType.GUIDE
import com.galrotra.galrotra.sidekick.ui.SidekickMessage.SidekickMessageType.USER
import com.galrotra.supergraph.SidekickQuery
import com.galrotra.supergraph.type.SidekickResourceType
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import galrotra.layermanagementservice.api.LmsClient

/**
 * Every repository call goes through flows read with firstOrNull, so only the first emission of
 * each request is used.
 */
@HiltViewModel
class SidekickViewModel @Inject constructor(
    private val connectivityUtils: ConnectivityUtils,
    private val sidekickRepository: SidekickRepository,
    private val send: SendAnalyticsEventUseCase,
    private val layerRepository: LayerRepository,
    private val recentLayersRepository: RecentLayersRepository,
    private val myLayerPairRepository: MyLayerPairRepository,
    private val lmsClient: LmsClient,
    private val huntLayersRepository: HuntLayersRepository,
    @IODispatcher private val ioDispatcher: CoroutineDispatcher,
) : ViewModel() {
    /**
     * The only mutable screen state; all changes go through update with the state's copying
     * helpers, so concurrent coroutines merge their changes instead of overwriting each other.
     */
    private val _state = MutableStateFlow(SidekickState())
    val state: StateFlow<SidekickState> = _state.asStateFlow()

    /**
     * Layer id saved before leaving for a layer screen; onScreenLoad reads it, clears it, then
     * refreshes that layer's selection.
     */
    private var navigatedLayerId: Int? = null
    /**
     * Counterpart of navigatedLayerId for ids from the other layer store, handled the same way in
     * onScreenLoad.
     */
    private var navigatedLmsLayerId: String? = null

    init {
        // About content is requested even when offline; its own failure path can set the offline
        // or error flag a second time.
        if (connectivityUtils.online) {
            createNewConversation()
        } else {
            _state.update {
                it.withIsOffline(true)
            }
        }

        viewModelScope.launch {
            setupAboutContent()
        }
    }

    /**
     * Retry connectivity only if online state was incorrectly reported as offline but
     * at the same time, the conversation session was never created either
     */
    fun onRetryConnection() {
        val isOnline = connectivityUtils.online
        // A session is only created here when none exists yet, so a retry never replaces a working
        // conversation; in every other case only the offline flag is refreshed to match
        // connectivity.
        if (isOnline && state.value.sessionId == null) {
            createNewConversation()
            return
        }

        _state.update { it.withIsOffline(!isOnline) }
    }

    fun onSendMessage(message: String) {
        // Blank input adds nothing to the message list and starts no request.
        if (message.isBlank()) return

        // Add user message to state
        _state.update {
            // The user's message and the loading flag appear before any network work, so the chat
            // shows the text at once.
            it
                .addMessage(
                    SidekickMessage(
                        text = message,
                        messageType = USER,
                    ),
                ).withIsLoading(true)
        }

        viewModelScope.launch(ioDispatcher) {
            // The flag is read before the session check and decides which group builder handles
            // the reply.
            val isLMS = lmsClient.isUsePhase2Plugin()
            // With no session (never created, or created without an id) loading is switched off
            // and nothing is sent.
            val sessionId = _state.value.sessionId ?: return@launch _state.update { it.withIsLoading(false) }

            val response = sidekickRepository.sendMessage(sessionId, message).firstOrNull() ?: return@launch
            // A failed reply adds no guide message and sends no analytics event; Offline sets the
            // offline flag, any other non-success sets the error flag.
            if (response !is SidekickResponseState.Success) {
                when (response) {
                    is SidekickResponseState.Offline -> _state.update {
                        it.withIsLoading(false).withIsOffline(true)
                    }
                    else -> _state.update {
                        it.withIsLoading(false).withIsError(true)
                    }
                }
                return@launch
            }

            val sidekickInquiryData = response.value
            val responseText = sidekickInquiryData?.sidekickInquiry?.text
            // Read after the user's message was added and before the reply is added, so the guide
            // reply is not part of this count.
            val sequence = _state.value.messages.size
            // A null resource group list leaves groups null, so the guide message then carries
            // text only.
            val groups = sidekickInquiryData?.sidekickInquiry?.resourceGroups?.let { resourceGroups ->
                if (isLMS.not()) {
                    createSidekickGroups(resourceGroups)
                } else {
                    createSidekickGroupsForLMS(resourceGroups)
                }
            }

            _state.update {
                // A successful reply also clears the offline flag. A missing reply text becomes an
                // empty guide message and is still added.
                it
                    .withIsLoading(false)
                    .withIsOffline(false)
                    .addMessage(
                        SidekickMessage(
                            text = responseText ?: "",
                            sidekickGroups = groups,
                            messageType = GUIDE,
                        ),
                    )
            }

            // Sent only after a successful reply, with the same session id the message was sent
            // on.
            send(
                AnalyticsEvent.SidekickMessageSent(
                    conversationId = sessionId,
                    prompt = message,
                    sequence = sequence,
                ),
            )
        }
    }

    fun lmsLayerToggled(lmsLayerId: String?) {
        if (lmsLayerId != null) {
            viewModelScope.launch {
                // A missing layer ends the work quietly. Disabled layers cannot be toggled from
                // the chat.
                val layer = huntLayersRepository.getLayer(lmsLayerId).firstOrNull() ?: return@launch

                if (!layer.enabled) {
                    return@launch
                }

                // The new value is the inverse of the stored one; the same inverse is written to
                // the state below so the UI matches what was sent to the repository.
                val isChecked = !layer.isOn
                huntLayersRepository.toggleUICollectionChild(layer, isChecked, true)
                _state.update {
                    it.withUpdatedLMSLayerSelection(lmsLayerId, !layer.isOn)
                }
            }
        }
    }

    /**
     * Function to toggle layer selection from Guide view (turn on/off desired layers)
     */
    fun layerToggled(layerId: Int?) {
        if (layerId != null) {
            viewModelScope.launch {
                // The lookup uses the catalog layer id, but the update and the recent-layers entry
                // use the pair's own id; the state update is keyed by the catalog id again.
                val layerPair = myLayerPairRepository
                    .fetchMyLayersCollectionLayerPairByLayerId(layerId)
                    ?: return@launch

                // Flips the stored value, so two quick taps read and write the repository in turn
                // rather than reading the chip shown on screen.
                val isOn = !layerPair.isOn
                myLayerPairRepository.updateMyLayerPairIsOn(layerPair.id, isOn)
                recentLayersRepository.addMyLayerPairIdToRecentLayers(layerPair.id)
                _state.update {
                    it.withUpdatedLayerSelection(layerId, isOn)
                }
            }
        }
    }

    /**
     * Every time we return to the SidekickScreen, refresh selected layers, in case they were turned
     * on or off by the user via the DeepLink or accessing HomeScreen directly
     */
    fun onScreenLoad() {
        // Each saved id is cleared before its refresh starts, so every navigation triggers at most
        // one refresh.
        navigatedLayerId?.let { layerId ->
            navigatedLayerId = null
            viewModelScope.launch {
                val layerPair = myLayerPairRepository
                    .fetchMyLayersCollectionLayerPairByLayerId(layerId)
                if (layerPair != null) {
                    _state.update {
                        // Uses the repository's current value rather than flipping, so a change
                        // made on another screen is copied into the chat as it stands.
                        it.withUpdatedLayerSelection(layerId, layerPair.isOn)
                    }
                }
            }
        }

        navigatedLmsLayerId?.let { layerId ->
            navigatedLmsLayerId = null
            viewModelScope.launch {
                val lmsLayer = huntLayersRepository
                    .getLayer(layerId)
                    .firstOrNull()
                if (lmsLayer != null) {
                    _state.update {
                        // Keyed by the id of the fetched layer, not by the saved id.
                        it.withUpdatedLMSLayerSelection(lmsLayer.id, lmsLayer.isOn)
                    }
                }
            }
        }
    }

    /**
     * When user navigates to Toggle layer screen, save the layer id for later update when
     * current composable is "resumed" again
     */
    fun onLayerNavigatingTo(layerId: Int?) {
        // A null id clears any pending refresh for the catalog store.
        navigatedLayerId = layerId
    }

    fun onLmsLayerNavigatingTo(layerId: String?) {
        navigatedLmsLayerId = layerId
    }

    // region ANALYTICS

    fun screenOpened() {
        send(AnalyticsEvent.SidekickChatOpened())
    }

    fun screenClosed() {
        send(AnalyticsEvent.SidekickChatClosed())
    }

    fun onHowToNavigation() {
        send(AnalyticsEvent.SidekickHowToViewed())
    }

    /**
     * Only delegates; prompt taps produce the same message-sent event as typed messages and no
     * separate one.
     */
    fun onSendPrompt(prompt: String) {
        onSendMessage(prompt)
    }

    // endregion ANALYTICS

    // region SETUP

    private fun createNewConversation() {
        // Loading stays on until the create call returns; if its flow emits nothing the flag is
        // left as set here.
        _state.update {
            it.withIsLoading(true)
        }

        viewModelScope.launch {
            // Prompts are fetched to completion before the conversation request, so conversation
            // starters can appear before the session exists.
            getPrompts()

            val usePhase2Plugin = lmsClient.isUsePhase2Plugin()
            // The title is a fixed prefix plus the local date-time string, which gives each new
            // conversation a time-based name.
            val nowString = Clock
                .System
                .now()
                .toLocalDateTime(TimeZone.currentSystemDefault())
                .toString()

            val conversationTitle = "onX Guide $nowString"
            val response = sidekickRepository
                .createNewConversation(
                    newConversationName = conversationTitle,
                    lmsEnabled = usePhase2Plugin,
                )
                .firstOrNull() ?: return@launch

            when (response) {
                is SidekickResponseState.Success -> {
                    val result = response.value
                    // Success may still carry a null session id; the state then has no session,
                    // sending only clears loading, and onRetryConnection will try to create one
                    // again.
                    val sessionId = result?.sidekickNewConversation?.guideConversation?.sessionId

                    _state.update {
                        it
                            .withIsLoading(false)
                            .withIsOffline(false)
                            .withSessionId(sessionId)
                    }
                }
                is SidekickResponseState.Offline -> _state.update {
                    it
                        .withIsLoading(false)
                        .withIsOffline(true)
                }
                else -> _state.update {
                    it
                        .withIsLoading(false)
                        .withIsError(true)
                }
            }
        }
    }

    private suspend fun getPrompts() {
        val response = sidekickRepository.getPrompts().firstOrNull()
        // Any non-success result is ignored here: prompts stay as they were and no flag is set.
        if (response is SidekickResponseState.Success) {
            val prompts = response.value

            // A null prompt list gives an empty list, so starters from an earlier load are
            // cleared.
            val conversationStarters =
                prompts
                    ?.sidekickConversationPromptList
                    ?.map { it.text }
                    ?: emptyList()

            _state.update {
                it.withPrompts(conversationStarters)
            }
        }
    }

    private suspend fun setupAboutContent() {
        // An empty flow changes nothing, not even the flags.
        val response = sidekickRepository.getAboutContent().firstOrNull() ?: return
        if (response is SidekickResponseState.Success) {
            val aboutContent = response.value

            val howItWorks = aboutContent?.sidekickAboutContent?.howItWorks
            val disclaimer = aboutContent?.sidekickAboutContent?.legalDisclaimer

            _state.update {
                it
                    .withHowItWorks(howItWorks)
                    .withLegalDisclaimer(disclaimer)
            }
        } else {
            // Unlike getPrompts, a failed about-content request marks the whole screen offline or
            // in error.
            if (response is SidekickResponseState.Offline) {
                _state.update {
                    it.withIsOffline(true)
                }
            } else {
                _state.update {
                    it.withIsError(true)
                }
            }
        }
    }

    // endregion SETUP

    private suspend fun createSidekickGroups(
        resourceGroups: List<SidekickQuery.ResourceGroup>,
    ): SidekickMessage.SidekickGroups {
        // Parallel lists: entry i of linksPerGroup holds the deep-link layer ids of the group
        // whose name is entry i of parentGroupNamesCopy; both are added together so the indexes
        // match.
        val linksPerGroup = mutableListOf<List<Int>>()
        val parentGroupNamesCopy = mutableListOf<String>()
        val sourceGroups = mutableListOf<SidekickMessage.SourcesGroup>()
        val layerGroups = mutableListOf<SidekickMessage.LayersGroup>()

        for (group in resourceGroups) {
            val sourcesPerGroup = mutableListOf<SidekickMessage.Source>()
            val layerIdsPerGroup = mutableListOf<Int>()

            val groupName = group.description ?: ""
            for (resource in group.resources) {
                // Deep links become layer ids for later lookup; every other resource type becomes
                // a plain source link. A deep link whose uri has no number is stored as 0.
                if (resource.resourceType == SidekickResourceType.DEEP_LINK) {
                    val layerId = parseUriLayerNumber(resource.uri)

                    layerIdsPerGroup.add(layerId ?: 0)
                } else {
                    sourcesPerGroup.add(
                        SidekickMessage.Source(
                            title = resource.description ?: "",
                            url = resource.uri,
                        ),
                    )
                }
            }

            // Example: group "A" with deep links to layers 5 and 7 plus one web link, and group
            // "B" with only web links, give linksPerGroup [[5, 7]], names ["A"], and source groups
            // for "A" and "B".
            if (layerIdsPerGroup.isNotEmpty()) {
                linksPerGroup.add(layerIdsPerGroup)
                parentGroupNamesCopy.add(groupName)
            }
            if (sourcesPerGroup.isNotEmpty()) {
                sourceGroups.add(
                    SidekickMessage.SourcesGroup(
                        title = groupName,
                        sources = sourcesPerGroup.toImmutableList(),
                    ),
                )
            }
        }

        // With no group holding a deep link, only source groups are returned and no layer lookups
        // run.
        if (parentGroupNamesCopy.size != linksPerGroup.size || parentGroupNamesCopy.isEmpty()) {
            return SidekickMessage.SidekickGroups(
                layerGroups.toImmutableList(),
                sourceGroups.toImmutableList(),
            )
        }

        // Prefetch all layerInfo and note if its status:
        // LAYER, SUBLAYER, or LOCKED
        val requestGroupIds = linksPerGroup.flatten()
        // All layer ids of every group are fetched in one batch. associateBy keeps one entry per
        // id, so repeated ids still resolve to the same layer.
        val fetchedLayers = layerRepository.fetchLayers(requestGroupIds)
            .associateBy { it.layerId }

        // Pairs the user already has as standalone layers, keyed by catalog layer id; these decide
        // the LAYER case below.
        val fetchedMyLayerMapSelections = myLayerPairRepository
            .fetchMyLayerCollectionLayerPairsByLayerIds(requestGroupIds)
            .associateBy { it.layerLayerId }

        // Process sublayer's layerIds to their uniqueCodes
        val sublayerUniqueCodeMappingByLayerId = mutableMapOf<Int, String>()
        val sublayerLayerIdByUniqueCode = mutableMapOf<String, Int>()
        // Each pair is (unique code, layer id); both directions are kept so a layer id can be
        // turned into the code used by the sub-layer lookup.
        myLayerPairRepository.fetchUniqueCodeIdPairByIds(requestGroupIds).forEach { pair ->
            val uniqueCode = pair.first
            val layerId = pair.second
            sublayerUniqueCodeMappingByLayerId[layerId] = uniqueCode
            sublayerLayerIdByUniqueCode[uniqueCode] = layerId
        }
        val fetchedSubLayerMapSelections = myLayerPairRepository
            .fetchMyLayersCollectionLayerPairsByUniqueCodes(sublayerLayerIdByUniqueCode.keys.toList())
            .associateBy { it.layerGroupUniqueCode }

        for ((index, groupName) in parentGroupNamesCopy.withIndex()) {
            val layers = mutableListOf<SidekickMessage.Layer>()
            val groupItems = linksPerGroup[index]

            // Ids with no fetched layer are dropped here, in group order, so they never show up as
            // chips.
            val layerModels = groupItems.mapNotNull { fetchedLayers[it] }

            for (layer in layerModels) {
                // Check if it's a standalone layer
                val layerStatus: SidekickMessage.Layer.LayerType
                val layerId: Int?
                val isOn: Boolean
                // Precedence: a standalone pair wins over a sub-layer match; with neither, the
                // layer is shown as LOCKED with no selection id.
                if (fetchedMyLayerMapSelections.containsKey(layer.layerId)) {
                    layerStatus = SidekickMessage.Layer.LayerType.LAYER
                    val entry = fetchedMyLayerMapSelections[layer.layerId]
                    layerId = entry?.id
                    // Selected only when the pair exists and is on; a missing entry reads as off.
                    isOn = entry?.isOn == true
                } else if (fetchedSubLayerMapSelections.containsKey(sublayerUniqueCodeMappingByLayerId[layer.layerId])) {
                    layerStatus = SidekickMessage.Layer.LayerType.SUBLAYER
                    val entry = fetchedSubLayerMapSelections[
                        sublayerUniqueCodeMappingByLayerId[layer.layerId],
                    ]
                    layerId = entry?.id
                    // Sub-layers are always shown as not selected, whatever the stored pair says.
                    isOn = false
                } else {
                    layerStatus = SidekickMessage.Layer.LayerType.LOCKED
                    layerId = null
                    isOn = false
                }
                layers.add(
                    SidekickMessage.Layer(
                        layerId = layer.layerId,
                        layerMapSelectionId = layerId,
                        layerType = layerStatus,
                        isSelected = isOn,
                        name = layer.name ?: "",
                        description = layer.description ?: "",
                        thumbnailUrl = layer.thumbnailUrl,
                    ),
                )
            }

            // A group whose ids all failed to resolve is left out, while its source group, if any,
            // stays.
            if (layers.isNotEmpty()) {
                layerGroups.add(
                    SidekickMessage.LayersGroup(
                        title = groupName,
                        layers = layers.toImmutableList(),
                    ),
                )
            }
        }

        val groups = SidekickMessage.SidekickGroups(
            layersGroups = layerGroups.toImmutableList(),
            sourcesGroup = sourceGroups.toImmutableList(),
        )

        return groups
    }

    /**
     * Splits resources the same way as createSidekickGroups, but deep-link ids are kept as strings
     * and each is resolved one at a time in the other layer store.
     */
    private suspend fun createSidekickGroupsForLMS(resourceGroups: List<SidekickQuery.ResourceGroup>): SidekickMessage.SidekickGroups {
        val layerGroups = mutableListOf<SidekickMessage.LayersGroup>()
        val sourceGroups = mutableListOf<SidekickMessage.SourcesGroup>()

        val lmsLinksPerGroup = mutableListOf<List<String>>()
        val lmsLayerGroupDescriptions = mutableListOf<String>()
        for (resourceGroup in resourceGroups) {
            val sources = mutableListOf<SidekickMessage.Source>()
            val lmsLayerGroupLinks = mutableListOf<String>()
            val parentGroupName = resourceGroup.description ?: ""
            for (resource in resourceGroup.resources) {
                if (resource.resourceType == SidekickResourceType.DEEP_LINK) {
                    // parseLMSUriLayerId never returns null, so the id is whatever follows the
                    // layer prefix, or the whole uri if the prefix is missing.
                    val layerId: String = parseLMSUriLayerId(resource.uri) ?: ""
                    lmsLayerGroupLinks.add(layerId)
                } else {
                    sources.add(
                        SidekickMessage.Source(
                            title = resource.description ?: "",
                            url = resource.uri,
                        ),
                    )
                }
            }
            if (lmsLayerGroupLinks.isNotEmpty()) {
                lmsLinksPerGroup.add(lmsLayerGroupLinks)
                lmsLayerGroupDescriptions.add(parentGroupName)
            }
            if (sources.isNotEmpty()) {
                sourceGroups.add(
                    SidekickMessage.SourcesGroup(
                        title = parentGroupName,
                        sources = sources.toImmutableList(),
                    ),
                )
            }
        }
        // With no group holding a deep link, only source groups are returned.
        if (lmsLayerGroupDescriptions.size != lmsLinksPerGroup.size || lmsLayerGroupDescriptions.isEmpty()) {
            return SidekickMessage.SidekickGroups(
                layerGroups.toImmutableList(),
                sourceGroups.toImmutableList(),
            )
        }

        for ((index, groupName) in lmsLayerGroupDescriptions.withIndex()) {
            val currentLmsLayerItems = lmsLinksPerGroup[index]
            val layers = mutableListOf<SidekickMessage.Layer>()
            for (lmsLayerId in currentLmsLayerItems) {
                // Both lookups run for every id: first as a single layer, then as a layer group.
                val layerModel: SidekickMessage.Layer? =
                    huntLayersRepository.getLayer(lmsLayerId).firstOrNull()?.let { layer ->
                        SidekickMessage.Layer(
                            lmsLayerId = layer.id,
                            layerType = SidekickMessage.Layer.LayerType.LMS_LAYER,
                            isSelected = layer.isOn,
                            name = layer.metadata.label ?: "",
                            description = layer.metadata.description ?: "",
                            thumbnailUrl = layer.metadata.thumbnailUrl,
                        )
                    }
                // Only the layer-group form records its parent collection id.
                val layerGroupModel: SidekickMessage.Layer? =
                    huntLayersRepository.getLayerGroup(lmsLayerId).firstOrNull()?.let { layerGroup ->
                        SidekickMessage.Layer(
                            lmsLayerId = layerGroup.id,
                            layerType = SidekickMessage.Layer.LayerType.LMS_LAYER_GROUP,
                            isSelected = layerGroup.isOn,
                            name = layerGroup.metadata.label ?: "",
                            description = layerGroup.metadata.description ?: "",
                            thumbnailUrl = layerGroup.metadata.thumbnailUrl,
                            parentLayerGroupId = layerGroup.parentCollectionId,
                        )
                    }
                when {
                    // When an id matches both a layer and a layer group the layer wins; when it
                    // matches neither it is skipped.
                    layerModel != null -> layers.add(layerModel)
                    layerGroupModel != null -> layers.add(layerGroupModel)
                }
            }

            if (layers.isNotEmpty()) {
                layerGroups.add(
                    SidekickMessage.LayersGroup(
                        title = groupName,
                        layers = layers.toImmutableList(),
                    ),
                )
            }
        }

        return SidekickMessage.SidekickGroups(
            layersGroups = layerGroups.toImmutableList(),
            sourcesGroup = sourceGroups.toImmutableList(),
        )
    }

    /**
     * Finds the first match anywhere in the uri and takes the digits after the layer prefix; the
     * prefix followed by 42 and a query string gives 42. No digits, or a number too large for Int,
     * gives null.
     */
    fun parseUriLayerNumber(uri: String): Int? = uri
        .let { Regex("onxhunt://layer/(\\d+)").find(it)?.groupValues?.getOrNull(1)?.toIntOrNull() }

    /**
     * Everything after the first occurrence of the prefix is returned, query text included;
     * without the prefix the uri comes back unchanged.
     */
    fun parseLMSUriLayerId(uri: String): String = uri.substringAfter("onxhunt://layer/")

    companion object
}
