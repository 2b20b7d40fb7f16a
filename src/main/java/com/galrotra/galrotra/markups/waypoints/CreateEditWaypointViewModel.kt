package com.galrotra.galrotra.markups.waypoints

import android.content.Context
import android.net.Uri
import android.view.View
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.WorkManager
import com.galrotra.common.ActualColor
import com.galrotra.common.ColorResource
import com.galrotra.common.ColorWrapper
import com.galrotra.common.DisplayDialog
import com.galrotra.common.DisplayToast
import com.galrotra.common.color.RGBAColor
import com.galrotra.common.migration.MarkupType
import com.galrotra.common.result.ONXResult
import com.galrotra.common.result.Success
import com.galrotra.common.time.toKotlinInstant
import com.galrotra.core.coroutines.MainDispatcher
import com.galrotra.core.log.Log
import com.galrotra.core.ui.string.SpannableStringWrapper
import com.galrotra.core.ui.string.StringWrapper
import com.galrotra.core.ui.string.asStringWrapper
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.galrotra.MainActivityViewModel
import com.galrotra.galrotra.R
import com.galrotra.data.purchase.domain.model.Subscription
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.collections.ContentCollection
import com.galrotra.galrotra.content.data.repository.WrapperMarkupRepository
import com.galrotra.galrotra.data.MarkupsDatabaseDataSource
import com.galrotra.galrotra.markups.photos.PhotoMarkupUploadManager
import com.galrotra.galrotra.markups.photos.PhotoModel
import com.galrotra.galrotra.markups.removeMarkupFromCollection
import com.galrotra.galrotra.markups.toDbFlow
import com.galrotra.galrotra.sync.Synchronizer
import com.galrotra.galrotra.waypoints.AppWaypointIcons
import com.galrotra.galrotra.waypoints.AppWaypoints
import com.galrotra.galrotra.waypoints.WaypointIcon
import com.galrotra.geometry.ONXPoint
import com.galrotra.identity.domain.IdentityClient
import com.galrotra.markups.data.entity.Waypoint
import com.galrotra.markups.data.entity.creators.WaypointCreator
import com.usercreatedcontent.domain.data.photos.ContentPhoto
import com.usercreatedcontent.domain.data.photos.PhotoDownloadStatus
import com.usercreatedcontent.domain.data.photos.PhotoOrigin
import com.usercreatedcontent.domain.data.photos.PhotoUploadStatus
import com.usercreatedcontent.domain.repository.CollectionRepository
import com.usercreatedcontent.domain.repository.WaypointRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Date
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Creates or edits one waypoint: its name, notes, icon, colour, position and folders. The mode
 * ([CreateWaypoint] or [EditWaypoint]) comes in the "mode" argument of the screen. The waypoint is
 * stored through the app's markup repository and queued for sync on save and on delete; photos
 * added here are attached to it on save. Basic members get the photo limit dialog instead of the
 * photo picker.
 */
@HiltViewModel
class CreateEditWaypointViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    @ApplicationContext private val context: Context,
    internal val markupRepository: WrapperMarkupRepository,
    internal val synchronizer: Synchronizer,
    private val waypointRepository: WaypointRepository,
    private val collectionRepository: CollectionRepository,
    private val identityClient: IdentityClient,
    private val viewerRepository: ViewerRepository,
    private val markupsDatabaseDataSource: MarkupsDatabaseDataSource,
    @MainDispatcher internal val mainDispatcher: CoroutineDispatcher,
) : ViewModel() {

    enum class AddEditPhotosButtonState { ADD, EDIT, NONE }

    /**
     * [forceMapRemoval] takes a waypoint that was never saved off the map; [isForCreate] opens its
     * details once the create screens are closed.
     */
    data class ExitWaypointEvent(
        val waypoint: Waypoint?,
        val isForCreate: Boolean = false,
        val forceMapRemoval: Boolean = false,
        val isExiting: Boolean = false,
    )

    private val mode: CreateEditMode? = savedStateHandle["mode"]
    val isForCreate: Boolean = mode is CreateWaypoint

    private val waypointIcons = AppWaypointIcons()

    private val _waypoint = MutableStateFlow<Waypoint?>(null)
    /** The waypoint as edited so far (icon, colour, position); name and notes are taken on save. */
    val waypoint: StateFlow<Waypoint?> = _waypoint.asStateFlow()

    private val _name = MutableStateFlow<String?>(null)
    private val _notes = MutableStateFlow<String?>(null)

    private val _point = MutableStateFlow<ONXPoint?>(null)

    /** Folders the waypoint is in when the screen opens, and as chosen now. */
    private var initialCollectionIds: Set<String> = emptySet()
    private val _collectionIds = MutableStateFlow<Set<String>>(emptySet())
    val collectionIds: StateFlow<Set<String>> = _collectionIds.asStateFlow()

    /** The add-photo entry first, then the waypoint's photos; empty while it has none. */
    internal val _photoListItems = MutableStateFlow<List<PhotoListItem>>(emptyList())
    val photoListItems: StateFlow<List<PhotoListItem>> = _photoListItems.asStateFlow()
    /** Uuids of the photos the waypoint had when the screen opened. */
    internal var initialPhotos: List<String> = emptyList()

    val addEditPhotosButtonState: StateFlow<AddEditPhotosButtonState> = _photoListItems
        .map { if (it.isEmpty()) AddEditPhotosButtonState.ADD else AddEditPhotosButtonState.EDIT }
        .stateIn(viewModelScope, SharingStarted.Eagerly, AddEditPhotosButtonState.ADD)

    private val _presentAddPhotoDialog = MutableSharedFlow<Unit>()
    val presentAddPhotoDialog: SharedFlow<Unit> = _presentAddPhotoDialog.asSharedFlow()

    private val _presentAddPhotoLimitDialog = MutableSharedFlow<Unit>()
    val presentAddPhotoLimitDialog: SharedFlow<Unit> = _presentAddPhotoLimitDialog.asSharedFlow()

    internal val _exit = MutableSharedFlow<ExitWaypointEvent>()
    val exit: SharedFlow<ExitWaypointEvent> = _exit.asSharedFlow()

    internal val _presentToast = MutableSharedFlow<DisplayToast>()
    val presentToast: SharedFlow<DisplayToast> = _presentToast.asSharedFlow()

    private val _presentDialog = MutableSharedFlow<DisplayDialog>()
    val presentDialog: SharedFlow<DisplayDialog> = _presentDialog.asSharedFlow()

    private val _cameraPositionRequested = MutableSharedFlow<ONXPoint>(replay = 1)
    val cameraPositionRequested: SharedFlow<ONXPoint> = _cameraPositionRequested.asSharedFlow()

    private val _initialSelectedColorPositionEvent = MutableSharedFlow<Int>(replay = 1)
    val initialSelectedColorPositionEvent: SharedFlow<Int> = _initialSelectedColorPositionEvent.asSharedFlow()

    private val _recentIconNames = MutableStateFlow<List<String>>(emptyList())

    private val _allWaypointTypesVisibility = MutableStateFlow(View.VISIBLE)
    val allWaypointTypesVisibility: StateFlow<Int> = _allWaypointTypesVisibility.asStateFlow()

    val deleteButtonVisibility: StateFlow<Int> = MutableStateFlow(if (isForCreate) View.GONE else View.VISIBLE)

    val headerTitle: StateFlow<StringWrapper> = MutableStateFlow(
        (if (isForCreate) R.string.create_waypoint_title else R.string.edit_waypoint_title).asStringWrapper()
    )

    /** Saving needs a loaded waypoint whose name isn't blank. */
    val savingEnabled: StateFlow<Boolean> = combine(_waypoint, _name) { waypoint, name ->
        waypoint != null && !(name ?: waypoint.name).isBlank()
    }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    val headerSaveSpan: StateFlow<SpannableStringWrapper> = savingEnabled
        .map { enabled -> SpannableStringWrapper.ofLazySpannableString { HeaderSaveSpan(enabled).invoke(this) } }
        .stateIn(viewModelScope, SharingStarted.Eagerly, SpannableStringWrapper.ofLazySpannableString { HeaderSaveSpan(false).invoke(this) })

    val sketchingWaypoint: StateFlow<SketchingWaypoint?> = combine(_waypoint, _point, ::makeSketchingWaypoint)
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /** The default colour first, then the others; the waypoint's colour is the selected one. */
    val waypointColorItems: StateFlow<List<ColorListItem>> = _waypoint.map { waypoint ->
        val selected = waypoint?.waypointColor ?: AppWaypoints.defaultColor.backgroundColor
        colorChoices().map { color -> ColorListItem.Color(color, color.value(context) == selected) }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    val waypointTypeItems: StateFlow<List<TypeListItem>> = _waypoint.map { waypoint ->
        waypointTypeItems(waypointIcons.getAllWaypointIcons(), selectedColor(waypoint), waypoint?.icon)
    }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /** The icons used most recently on the user's waypoints, newest first, then the button showing or hiding all icons. */
    val recentWaypointTypeItems: StateFlow<List<TypeListItem>> = combine(_waypoint, _recentIconNames, _allWaypointTypesVisibility) { waypoint, names, allVisibility ->
        val icons = names.mapNotNull { name -> waypointIcons.getAllWaypointIcons().firstOrNull { name in it.names } }
            .distinct()
            .take(RECENT_TYPES_COUNT)
        waypointTypeItems(icons, selectedColor(waypoint), waypoint?.icon) + TypeListItem.MoreButton(allVisibility == View.VISIBLE, ::allWaypointTypesClicked)
    }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    private val _presentEditPhotos = MutableSharedFlow<Unit>()
    /** Show the photos for editing (select, remove). */
    val presentEditPhotos: SharedFlow<Unit> = _presentEditPhotos.asSharedFlow()

    private val _presentCamera = MutableSharedFlow<Unit>()
    val presentCamera: SharedFlow<Unit> = _presentCamera.asSharedFlow()

    private val _presentGallery = MutableSharedFlow<Unit>()
    val presentGallery: SharedFlow<Unit> = _presentGallery.asSharedFlow()

    /** Deleting is offered once a photo is selected. */
    val editPhotoDeleteButtonEnabled: StateFlow<Boolean> = _photoListItems
        .map { items -> items.any { it is PhotoListItem.Photo && it.selected } }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    private val _deleteWaypoint = MutableSharedFlow<Waypoint>()
    /** Waypoints deleted here, once they are marked deleted and queued for sync. */
    val deleteWaypoint: SharedFlow<Waypoint> = _deleteWaypoint.asSharedFlow()

    private val _presentAddToCollection = MutableSharedFlow<MainActivityViewModel.PresentAddToCollectionDialog>()
    val presentAddToCollection: SharedFlow<MainActivityViewModel.PresentAddToCollectionDialog> = _presentAddToCollection.asSharedFlow()

    /**
     * The folders row: one chip per folder the waypoint is filed in (a tap takes it out), then the
     * add-to-folder chip.
     */
    val contentCollectionDisplay: StateFlow<List<ChipListItem>> = _collectionIds
        .map { ids ->
            val folders = ids.mapNotNull { id -> collectionRepository.fetchCollection(id) }
            folders.map { folder ->
                ChipListItem.Chip(isSelected = true, onClick = { removeFromCollectionById(folder.contentItemId) }, text = StringWrapper.ofString(folder.name))
            } + ChipListItem.Chip(isSelected = false, onClick = ::addToFolderClicked, text = R.string.wpscreen_add_to_folder.asStringWrapper())
        }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    init {
        viewModelScope.launch { load() }
    }

    private suspend fun load() {
        _recentIconNames.value = runCatching { waypointRepository.fetchAllExistingWaypointIconNamesSortedByDate() }
            .getOrDefault(emptyList())
        when (mode) {
            is CreateWaypoint -> {
                val userId = identityClient.userFlow.filterNotNull().first().userId
                val color = waypointRepository.fetchLastUsedWaypointColor(AppWaypoints.defaultColor.backgroundColor)
                _point.value = mode.point
                _waypoint.value = newWaypoint(mode.customUUID ?: UUID.randomUUID().toString(), userId, mode.point, color)
                initialCollectionIds = emptySet()
                _collectionIds.value = setOfNotNull(mode.collectionId)
                _cameraPositionRequested.emit(mode.point)
            }
            is EditWaypoint -> {
                val waypoint = markupRepository.fetchMarkupForUUID(mode.uuid).getOrNull() as? Waypoint
                if (waypoint == null) {
                    Log.e("CreateEditWaypointViewModel: no waypoint ${mode.uuid}")
                    _exit.emit(ExitWaypointEvent(null))
                    return
                }
                loadPhotoList(this, markupsDatabaseDataSource.fetchAllPhotosForMarkup(mode.uuid))
                initialCollectionIds = collectionRepository.getCollectionsForContentItem(mode.uuid).first()
                    .map { it.contentItemId }.toSet()
                _collectionIds.value = initialCollectionIds
                markupRepository.fetchWaypointPoint(mode.uuid).getOrNull()?.let { point ->
                    _point.value = point
                    _cameraPositionRequested.emit(point)
                }
                _waypoint.value = waypoint
                // Opened by a list's "Add photo": the photo chooser (or the photo limit) at once
                if (mode.showPhotoDialog) addPhotoClicked()
            }
            null -> Log.e("CreateEditWaypointViewModel: opened without a mode")
        }
        val colors = colorChoices()
        val selected = _waypoint.value?.waypointColor ?: AppWaypoints.defaultColor.backgroundColor
        _initialSelectedColorPositionEvent.emit(colors.indexOfFirst { it.value(context) == selected }.coerceAtLeast(0))
    }

    fun waypointTitleChanged(title: String) {
        _name.value = title
    }

    fun waypointNotesChanged(notes: String) {
        _notes.value = notes
    }

    fun typeClicked(typeName: String) {
        _waypoint.update { waypoint -> waypoint?.let { rebuild(it.copy(icon = typeName)) } }
    }

    fun colorClicked(androidColor: Int) {
        _waypoint.update { waypoint -> waypoint?.copy(waypointColor = RGBAColor(androidColor)) }
    }

    fun allWaypointTypesClicked(expanded: Boolean) {
        _allWaypointTypesVisibility.value = if (expanded) View.GONE else View.VISIBLE
    }

    /** A tap on the map moves the waypoint there. */
    fun mapClicked(point: ONXPoint) {
        _point.value = point
        _waypoint.update { waypoint -> waypoint?.let { rebuild(it) } }
    }

    /** Basic members may not add photos: they are shown the photo limit instead of the picker. */
    fun addPhotoClicked() {
        viewModelScope.launch {
            if (viewerRepository.subscription.type == Subscription.Type.BASIC) {
                _presentAddPhotoLimitDialog.emit(Unit)
            } else {
                _presentAddPhotoDialog.emit(Unit)
            }
        }
    }

    /** A photo taken or picked for the waypoint; it is stored with the waypoint on save. */
    fun photoReceived(uri: Uri) {
        viewModelScope.launch {
            val photo = markupsDatabaseDataSource.createPhotoModelFromUri(uri, shouldSave = false)
            val photos = _photoListItems.value.filterIsInstance<PhotoListItem.Photo>()
            _photoListItems.value = listOf(PhotoListItem.AddPhoto) + photos + PhotoListItem.Photo(photo)
            presentPhotoAddedToast(this@CreateEditWaypointViewModel)
        }
    }

    /** The camera was chosen for the next photo. */
    fun addPhotoFromCameraClicked() {
        viewModelScope.launch { _presentCamera.emit(Unit) }
    }

    /** The gallery was chosen for the next photo. */
    fun addPhotoFromGalleryClicked() {
        viewModelScope.launch { _presentGallery.emit(Unit) }
    }

    /** The add-photo entry adds a photo; a photo opens the photo editing. */
    fun photoClicked(item: PhotoListItem) {
        when (item) {
            PhotoListItem.AddPhoto -> addPhotoClicked()
            is PhotoListItem.Photo -> editPhotosClicked()
        }
    }

    fun editPhotosClicked() {
        viewModelScope.launch { _presentEditPhotos.emit(Unit) }
    }

    /** Selects or unselects a photo in the photo editing. */
    fun editPhotoSelected(item: PhotoListItem) {
        if (item !is PhotoListItem.Photo) return
        _photoListItems.update { items ->
            items.map { if (it is PhotoListItem.Photo && it.photoModel.uuid == item.photoModel.uuid) it.copy(selected = !it.selected) else it }
        }
    }

    /** Takes a photo off the waypoint; a photo it already had is marked deleted in the stores. */
    fun editPhotoDeleted(item: PhotoListItem) {
        if (item !is PhotoListItem.Photo) return
        val uuid = item.photoModel.uuid
        _photoListItems.update { items ->
            val photos = items.filterIsInstance<PhotoListItem.Photo>().filter { it.photoModel.uuid != uuid }
            if (photos.isEmpty()) emptyList() else listOf(PhotoListItem.AddPhoto) + photos
        }
        if (uuid != null && uuid in initialPhotos) {
            initialPhotos = initialPhotos - uuid
            item.photoModel.isDeleted = true
            item.photoModel.save()
            // Also in the content photo store, whose photos the markup upload sends.
            viewModelScope.launch {
                markupRepository.photoRepository.getPhotoFromUUID(uuid)?.let { markupRepository.photoRepository.savePhoto(it.copy(isDeleted = true)) }
            }
        }
    }

    /** Selects every photo, or none when all are selected already. */
    fun editPhotosSelectAllClicked() {
        _photoListItems.update { items ->
            val selectAll = items.filterIsInstance<PhotoListItem.Photo>().any { !it.selected }
            items.map { if (it is PhotoListItem.Photo) it.copy(selected = selectAll) else it }
        }
    }

    /** Takes the selected photos off the waypoint. */
    fun editPhotosDeleteClicked() {
        _photoListItems.value.filterIsInstance<PhotoListItem.Photo>().filter { it.selected }.forEach(::editPhotoDeleted)
    }

    /** Opens the add-to-folder screen for the waypoint. */
    fun addToFolderClicked() {
        val waypoint = _waypoint.value ?: return
        viewModelScope.launch {
            _presentAddToCollection.emit(
                MainActivityViewModel.PresentAddToCollectionDialog(waypoint, AnalyticsEvent.MarketingOrigin.MARKUP_EDIT_CARD)
            )
        }
    }

    fun addToCollectionById(collectionId: String) {
        _collectionIds.update { it + collectionId }
    }

    fun removeFromCollectionById(collectionId: String) {
        _collectionIds.update { it - collectionId }
    }

    /**
     * Stores the waypoint with the given name and notes (blank ones keep the current), files it in
     * the chosen folders, queues both for sync and closes the screen.
     */
    fun saveClicked(name: String?, notes: String?, terrain3d: Boolean?) {
        val current = _waypoint.value ?: return
        viewModelScope.launch {
            val waypoint = current.copy(
                name = name?.takeIf { it.isNotBlank() } ?: _name.value?.takeIf { it.isNotBlank() } ?: current.name,
                notes = notes ?: _notes.value ?: current.notes,
                updated = Date(),
                isAheadOfServer = true,
            )
            val saved = markupRepository.saveMarkup(waypoint)
            if (saved.isFailure) {
                Log.e("CreateEditWaypointViewModel: waypoint ${waypoint.uuid} not saved", saved.exceptionOrNull())
                _presentToast.emit(DisplayToast(R.string.edit_waypoint_save_failed.asStringWrapper(), DisplayToast.Length.LONG))
                return@launch
            }
            attachNewPhotos(waypoint)
            synchronizer.syncMarkup(waypoint)
            if (updateCollections(waypoint)) synchronizer.syncCollections()
            _exit.emit(ExitWaypointEvent(waypoint, isForCreate = isForCreate))
        }
    }

    private suspend fun attachNewPhotos(waypoint: Waypoint) {
        val newPhotos: List<PhotoModel> = _photoListItems.value.filterIsInstance<PhotoListItem.Photo>()
            .map { it.photoModel }
            .filter { it.uuid !in initialPhotos }
        if (newPhotos.isEmpty()) return
        val markup = waypoint.toDbFlow()
        // Each photo attached is uploaded in the background (to the server, then the image service).
        val uploads = PhotoMarkupUploadManager(WorkManager.getInstance(context))
        newPhotos.forEach { photo ->
            if (markupsDatabaseDataSource.addPhotoToMarkup(markup, photo) is Success) uploads.enqueueSinglePhotoMarkupUpload(photo)
        }
        // Recorded in the content photo store too: the markup upload sends the photos it finds there.
        markupRepository.photoRepository.saveContentItemPhotos(waypoint.uuid, waypoint.userUUID, newPhotos.mapNotNull { photo ->
            ContentPhoto(photo.uuid ?: return@mapNotNull null, (photo.createdAt ?: Date()).toKotlinInstant(), (photo.updatedAt ?: Date()).toKotlinInstant(), false, photo.localURI, null, null,
                false, 0, PhotoUploadStatus.LOCAL, PhotoDownloadStatus.DOWNLOADED, PhotoOrigin.LOCAL)
        }, emptyList())
        initialPhotos = initialPhotos + newPhotos.mapNotNull { it.uuid }
    }

    /** True when a folder changed. */
    private suspend fun updateCollections(waypoint: Waypoint): Boolean {
        val chosen = _collectionIds.value
        // Filed through the wrapper, whose mirror of the folder My content's folder list follows
        val added = (chosen - initialCollectionIds).filter { markupRepository.updateCollectionMarkupEntities(it, listOf(waypoint), emptyList()) is Success }
        val removed = (initialCollectionIds - chosen).filter { markupRepository.removeCollectionEntity(it, waypoint.uuid) is Success }
        initialCollectionIds = chosen
        return added.isNotEmpty() || removed.isNotEmpty()
    }

    /** The folders picked for the waypoint become [collections]. */
    internal fun updateCollections(collections: Set<ContentCollection>) {
        _collectionIds.value = collections.map { it.uuid }.toSet()
    }

    internal suspend fun removeFromCollection(collection: ContentCollection, markupUuid: String, markupType: MarkupType): ONXResult<ContentCollection> =
        collectionRepository.removeMarkupFromCollection(collection, markupUuid, markupType)

    /** Asks first; the waypoint is deleted when the user confirms. */
    fun deleteClicked() {
        val waypoint = _waypoint.value ?: return
        viewModelScope.launch {
            _presentDialog.emit(
                DisplayDialog(
                    title = R.string.delete_this_waypoint.asStringWrapper(),
                    message = R.string.edit_waypoint_delete_message.asStringWrapper(),
                    positiveButton = R.string.edit_waypoint_delete.asStringWrapper(),
                    negativeButton = android.R.string.cancel.asStringWrapper(),
                    positiveButtonAction = {
                        viewModelScope.launch {
                            deleteWaypoint(this@CreateEditWaypointViewModel, waypoint)
                            _deleteWaypoint.emit(waypoint)
                        }
                    },
                )
            )
        }
    }

    /** Leaves without saving; a waypoint being created is taken off the map. */
    fun backPressed() {
        viewModelScope.launch {
            _exit.emit(ExitWaypointEvent(_waypoint.value, forceMapRemoval = isForCreate))
        }
    }

    private fun selectedColor(waypoint: Waypoint?): RGBAColor =
        waypoint?.waypointColor ?: AppWaypoints.defaultColor.backgroundColor

    private fun colorChoices() =
        listOf<ColorWrapper>(ActualColor(AppWaypoints.defaultColor.backgroundColor)) +
            AppWaypoints.getAllNonDefaultColors(showCompanyColors = false).map { ColorResource(it.backgroundColor) }

    /** The waypoint at the current point with its GeoJSON and box made again. */
    private fun rebuild(waypoint: Waypoint): Waypoint {
        val point = _point.value ?: return waypoint
        return waypoint.copy(
            geoJson = WaypointCreator.generateWaypointGeoJson(point, waypoint.icon, waypoint.windSettings, waypoint.radius),
            topLatitude = point.latitude,
            bottomLatitude = point.latitude,
            rightLongitude = point.longitude,
            leftLongitude = point.longitude,
        )
    }

    private fun newWaypoint(uuid: String, userId: String, point: ONXPoint, color: RGBAColor): Waypoint =
        WaypointCreator.create(userId, point, context.getString(R.string.edit_waypoint_default_name), waypointIcons.defaultWaypointIcon.primaryName)
            .copy(uuid = uuid, waypointColor = color)

    private companion object {
        const val RECENT_TYPES_COUNT = 5
    }
}
