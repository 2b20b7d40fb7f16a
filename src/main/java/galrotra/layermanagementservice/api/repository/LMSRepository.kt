package galrotra.layermanagementservice.api.repository

import galrotra.layermanagementservice.api.data.LMSSubscription
import galrotra.layermanagementservice.api.data.Tag
import galrotra.layermanagementservice.api.data.UserLayer
import galrotra.layermanagementservice.api.network.LmsRemoteDataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.json.JSONArray
import org.json.JSONObject
import timber.log.Timber

/**
 * The user's layers and tags. They are loaded from the service on first use (from the cached copy when
 * that fails); turning layers or tags on and off applies at once, is kept on disk and sent to the
 * service, and stays pending until the service took it.
 */
class LMSRepository(
    private val remote: LmsRemoteDataSource,
    private val cache: LmsCache,
    private val shouldTagBeActive: (String, JSONObject) -> Boolean,
) {
    private val state = MutableStateFlow<LmsUserState?>(null)
    private val mutex = Mutex()
    private val pendingLayerOn = mutableMapOf<String, Boolean>()
    private val pendingTagActive = mutableMapOf<String, Boolean>()

    /** The current state; collecting it loads the layers the first time. */
    val userState: Flow<LmsUserState> = state.onStart { if (state.value == null) load(force = false) }.filterNotNull()

    /** Loads the layers from the service, or from the cached copy when the service can't be reached. */
    private suspend fun load(force: Boolean) = mutex.withLock {
        if (!force && state.value != null) return@withLock
        if (pendingLayerOn.isEmpty() && pendingTagActive.isEmpty()) readPending()
        val served = runCatching { remote.fetchUserLayers().also { cache.write(USER_LAYERS_FILE, it) } }
            .onFailure { Timber.w(it, "LMS user layers not fetched, using the cached copy") }
            .getOrNull() ?: cache.read(USER_LAYERS_FILE) ?: return@withLock
        state.value = LmsUserState.parse(JSONObject(served), shouldTagBeActive)
            .withChoices(pendingLayerOn, pendingTagActive)
    }

    fun getUserLayers(): Flow<List<UserLayer>> = userState.map { it.userLayers }.distinctUntilChanged()

    fun getUserLayersForTagIdFlow(tagId: String): Flow<List<UserLayer>> =
        getUserLayers().map { layers -> layers.filter { layer -> layer.tags.any { it.tagId == tagId } } }

    fun getUserLayerForLayerIdFlow(userLayerId: String): Flow<UserLayer?> =
        getUserLayers().map { layers -> layers.firstOrNull { it.userLayerId == userLayerId } }.distinctUntilChanged()

    /** Layers that are on and carry no tag of [tagType]. */
    fun getOnUserLayersWithoutTagTypeFlow(tagType: String): Flow<List<UserLayer>> =
        getUserLayers().map { layers -> layers.filter { layer -> layer.layerOn && layer.tags.none { it.type == tagType } } }

    fun getAllTagsFlow(): Flow<List<Tag>> = userState.map { it.tags }.distinctUntilChanged()

    fun getAllTagsForTypeFlow(tagType: String): Flow<List<Tag>> =
        getAllTagsFlow().map { tags -> tags.filter { it.type == tagType } }

    /** Ids of the active tags. */
    val allActiveTagsFlow: Flow<Set<String>>
        get() = getAllTagsFlow().map { tags -> tags.filter { it.isActive }.map { it.tagId }.toSet() }.distinctUntilChanged()

    @get:JvmName("lmsSubscriptionFlow")
    val lmsSubscription: Flow<LMSSubscription>
        get() = userState.map { it.subscription }.distinctUntilChanged()

    fun getLmsSubscription(): Flow<LMSSubscription> = lmsSubscription

    suspend fun toggleLayerVisibility(userLayerIds: Set<String>, layerOn: Boolean) {
        if (userLayerIds.isEmpty()) return
        choose(userLayerIds.associateWith { layerOn }, emptyMap())
    }

    /**
     * Activates or deactivates [tagIds]; with [includeLayers] the layers carrying those tags are turned
     * on or off with them.
     */
    suspend fun toggleTags(tagIds: List<String>, active: Boolean, includeLayers: Boolean = true) {
        if (tagIds.isEmpty()) return
        val layers = if (includeLayers) {
            state.value?.userLayers.orEmpty()
                .filter { layer -> layer.tags.any { it.tagId in tagIds } }
                .associate { it.userLayerId to active }
        } else {
            emptyMap()
        }
        choose(layers, tagIds.associateWith { active })
    }

    /** Forgets the user's layers, choices and cached copies (on sign-out). */
    suspend fun clear() = mutex.withLock {
        pendingLayerOn.clear()
        pendingTagActive.clear()
        state.value = null
        cache.clear()
    }

    private suspend fun choose(layerOn: Map<String, Boolean>, tagActive: Map<String, Boolean>) {
        val (body, sentLayerOn, sentTagActive) = mutex.withLock {
            pendingLayerOn.putAll(layerOn)
            pendingTagActive.putAll(tagActive)
            state.value = state.value?.withChoices(pendingLayerOn, pendingTagActive)
            Triple(pendingJson().also { cache.write(PENDING_FILE, it) }, pendingLayerOn.toMap(), pendingTagActive.toMap())
        }
        runCatching { remote.putLayerState(body) }
            .onSuccess {
                mutex.withLock {
                    // Only what was sent is confirmed; choices made meanwhile stay pending.
                    sentLayerOn.forEach { (id, on) -> if (pendingLayerOn[id] == on) pendingLayerOn.remove(id) }
                    sentTagActive.forEach { (id, on) -> if (pendingTagActive[id] == on) pendingTagActive.remove(id) }
                    cache.write(PENDING_FILE, pendingJson())
                }
            }
            .onFailure { Timber.w(it, "LMS layer choices not sent, kept for later") }
    }

    private fun pendingJson(): String = JSONObject()
        .put("layers", JSONArray(pendingLayerOn.map { (id, on) -> JSONObject().put("user_layer_id", id).put("layer_on", on) }))
        .put("tags", JSONArray(pendingTagActive.map { (id, on) -> JSONObject().put("tag_id", id).put("active", on) }))
        .toString()

    private suspend fun readPending() {
        val json = cache.read(PENDING_FILE)?.let { runCatching { JSONObject(it) }.getOrNull() } ?: return
        json.optJSONArray("layers").objects().forEach { pendingLayerOn[it.getString("user_layer_id")] = it.getBoolean("layer_on") }
        json.optJSONArray("tags").objects().forEach { pendingTagActive[it.getString("tag_id")] = it.getBoolean("active") }
    }

    companion object {
        private const val USER_LAYERS_FILE = "user_layers.json"
        private const val PENDING_FILE = "pending_choices.json"
    }
}
