/*
 * Shows the offline-map creation screen as a RecyclerView whose rows are rebuilt from an
 * OfflineMapCreateUiDisplay on each render. Depending on showDetailHelp, the rows form either the
 * editing form or the detail-level help guide. Clicks from the toolbar, both save buttons,
 * bottom-sheet state changes and row callbacks are forwarded to every listener registered on this
 * Ui. A Compose estimated-size component reads two state flows that render and setEstimatedSize
 * write to. The adapter diffs rows by AdapterItem class plus per-item checks, and some changed
 * rows get the new item as a payload and are re-rendered in place.
 */
package com.galrotra.galrotra.offline.create.ui.main

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.galrotra.core.measurement.bytes.Bytes
import com.galrotra.data.offline.OfflineMap
import com.galrotra.galrotra.R
import com.galrotra.galrotra.bottomsheet.fixedcard.FixedCardBottomSheetBehavior
import com.galrotra.galrotra.databinding.FragmentCreateOfflineMapV32Binding
import com.galrotra.galrotra.discover.discovertrails.toVisibleOrGone
import com.galrotra.galrotra.offline.create.asBottomSheetState
import com.galrotra.galrotra.offline.create.ui.help.OfflineMapDetailHelpCloseUi
import com.galrotra.galrotra.offline.create.ui.help.OfflineMapDetailHelpCloseUiListener
import com.galrotra.galrotra.offline.create.ui.help.OfflineMapDetailHelpItemUi
import com.galrotra.galrotra.offline.create.ui.help.OfflineMapDetailHelpItemUiDisplay
import com.galrotra.galrotra.offline.create.ui.help.OfflineMapDetailHelpTableUi
import com.galrotra.galrotra.offline.create.ui.help.OfflineMapDetailHelpTableUiDisplay
import com.galrotra.galrotra.offline.create.ui.help.OfflineMapDetailHelpTitleUi
import com.galrotra.galrotra.offline.create.ui.help.OfflineMapDetailHelpTitleUiDisplay
import com.galrotra.galrotra.offline.create.ui.detail.OfflineMapChooseDetailUi
import com.galrotra.galrotra.offline.create.ui.detail.OfflineMapChooseDetailUiDisplay
import com.galrotra.galrotra.offline.create.ui.detail.OfflineMapChooseDetailUiListener
import com.galrotra.galrotra.utils.PresentingNotifyingUiFromBinding
import com.galrotra.galrotra.utils.Registry
import com.galrotra.ui.Ui
import com.galrotra.ui.UiViewHolder
import com.galrotra.ui.context
import com.galrotra.ui.utils.isLandscapeMode
import com.galrotra.ui.widget.offlinemaps.DownloadSizeLoadingState
import com.galrotra.ui.widget.offlinemaps.EstimatedDownloadSizeUIState
import com.galrotra.ui.widget.offlinemaps.LAHREstimatedDownloadSizeComponent
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * [Ui] for the scene responsible for creating an offline map.
 */
class OfflineMapCreateUi(
    inflater: LayoutInflater,
    parent: ViewGroup,
) : PresentingNotifyingUiFromBinding<OfflineMapCreateUiDisplay, OfflineMapCreateUiListener, FragmentCreateOfflineMapV32Binding>(
    FragmentCreateOfflineMapV32Binding.inflate(inflater, parent, false),
) {

    /**
     * Size shown by the Compose component. It starts at zero, is set to Bytes(-1.0) when the
     * download exceeds device storage, and otherwise takes the display's estimate once one is
     * non-null.
     */
    private val estimatedDownloadSize = MutableStateFlow(Bytes.ZERO)

    /**
     * Starts as DONE. render sets it to LOADING, and only setEstimatedSize moves it on, to ERROR
     * or DONE.
     */
    private val loadingState = MutableStateFlow(DownloadSizeLoadingState.DONE)


    /**
     * Looked up again on every access. It is null when the root's layout params are not
     * CoordinatorLayout params or their behavior is not a FixedCardBottomSheetBehavior.
     */
    val bottomSheetBehavior: FixedCardBottomSheetBehavior<View>?
        get() = (binding.fragmentCreateOfflineMapV3.layoutParams as? CoordinatorLayout.LayoutParams)?.behavior as? FixedCardBottomSheetBehavior<View>

    /**
     * Passing this Ui as the registry lets row callbacks reach the same listeners as the screen's
     * own buttons.
     */
    private val adapter: Adapter = Adapter(inflater, this)

    init {
        binding.list.adapter = adapter
        // The orientation is checked once here, so the toolbar's visibility is not re-evaluated on
        // later renders.
        binding.createMapTopToolbar.visibility =
            if (context.isLandscapeMode()) {
                View.GONE
            } else {
                View.VISIBLE
            }


        binding.back.setOnClickListener {
            listeners.forEach { it.onToolbarCancelClicked() }
        }

        // The toolbar save and the bottom save button both send onSaveClicked, so listeners cannot
        // tell which one was pressed.
        binding.save.setOnClickListener {
            listeners.forEach { it.onSaveClicked() }
        }
        binding.createOfflineMapSaveButton.setOnClickListener {
            listeners.forEach { it.onSaveClicked() }
        }
        // The callback is attached only if the behavior exists at construction time; otherwise
        // listeners never get bottom-sheet state changes.
        bottomSheetBehavior?.addBottomSheetCallback(object :
            BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                timber.log.Timber.i("BottomSheet state: ${newState.asBottomSheetState()}")
                // Listeners get the raw BottomSheetBehavior state int; the converted form is used
                // only for the log.
                listeners.forEach { it.onBottomSheetStateChanged(newState) }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                timber.log.Timber.i("BottomSheet slide: $slideOffset")
            }
        })

        // The wrapper flow is created once per composition, but it holds the two field flows
        // themselves. Later writes in render and setEstimatedSize therefore reach the component
        // without calling setContent again.
        binding.offlineMapEstimatedSizeRoot.setContent {
            LAHREstimatedDownloadSizeComponent(
                estimatedDownloadSizeUIState = MutableStateFlow(
                    EstimatedDownloadSizeUIState(
                        estimatedDownloadSize = estimatedDownloadSize,
                        loadingState = loadingState
                    )
                )
            )
        }
    }

    /**
     * Rebuilds the full row list from the display and lets ListAdapter's diff decide which rows to
     * bind. It then updates the save button and the size flows.
     */
    override fun render(display: OfflineMapCreateUiDisplay) {
        // Set before setEstimatedSize runs at the end of this method. If the estimate is still
        // null and storage is not exceeded, the state stays LOADING.
        loadingState.value = DownloadSizeLoadingState.LOADING
        // Row order is the on-screen order. In help mode it is: close button, help title,
        // information help, table, detail title, then one row per help item. Otherwise it is:
        // detail chooser, title editor, estimated size, information, notes editor.
        adapter.submitList(buildList {
            if (display.showDetailHelp) {
                addMapDetailHelpCloseButton()
                addMapDetailHelpTitle(R.string.offline_map_help_title)
                // Passing true produces MapInformationHelp (type 7) instead of MapInformation
                // (type 6). The diff therefore treats the information row as a different item when
                // the mode switches.
                addMapInformation(true)
                addMapDetailHelpTable(display.allDetailLevels)
                addMapDetailHelpTitle(R.string.offline_map_detail_help_title)
                addMapDetailHelpItems(display.allDetailLevels)
            } else {
                addChooseMapDetail(display.selectedMapDetail, display.allDetailLevels)
                addMapTitleEditor(display.mapTitle)
                addMapEstimatedSize(display)
                addMapInformation(false)
                addMapNotesEditor(display.mapNotes)
            }
        })

        // The bottom save button is hidden while the help guide is shown and visible otherwise.
        binding.createOfflineMapSaveButton.visibility = (!display.showDetailHelp).toVisibleOrGone()
        // isActivated reflects only whether the download fits device storage; enabling is
        // controlled separately by setSaveEnabled.
        binding.createOfflineMapSaveButton.isActivated = !display.downloadExceedsDeviceStorage
        setEstimatedSize(display)
    }

    /**
     * Independent of render, so the enabled state persists across re-renders until this is called
     * again.
     */
    fun setSaveEnabled(isEnabled: Boolean) {
        binding.save.isEnabled = isEnabled
        binding.createOfflineMapSaveButton.isEnabled = isEnabled
    }

    /**
     * There are three cases. If the download exceeds storage, the size becomes Bytes(-1.0), the
     * state becomes ERROR, and any estimate is ignored. If an estimate of, say, 250 MB is present,
     * it is published with DONE. If the estimate is null, both flows keep their previous values.
     */
    fun setEstimatedSize(display: OfflineMapCreateUiDisplay) {
        if (display.downloadExceedsDeviceStorage) {
            estimatedDownloadSize.value = Bytes(-1.0)
            loadingState.value = DownloadSizeLoadingState.ERROR
            return
        }

        display.estimatedDownloadSize?.let {
            estimatedDownloadSize.value = it
            loadingState.value = DownloadSizeLoadingState.DONE
        }
    }

    /**
     * Clears focus from the title and notes editors by giving it to the root view.
     */
    fun removeFocus() {
        binding.createOfflineMapRoot.requestFocus()
    }

    /**
     * Nothing happens if the params are not MarginLayoutParams. Only the params field is changed
     * here; no layout pass is requested by this method.
     */
    fun setEstimatedSizeMargin(margin: Int) {
        (binding.offlineMapEstimatedSizeRoot.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin =
            margin
    }

    fun MutableList<AdapterItem>.addMapDetailHelpCloseButton() =
        add(AdapterItem.MapDetailHelpClose)

    fun MutableList<AdapterItem>.addMapDetailHelpTable(showAllLevels: Boolean) =
        add(AdapterItem.MapDetailHelpTable(OfflineMapDetailHelpTableUiDisplay(showAllLevels)))

    fun MutableList<AdapterItem>.addMapInformation(displayInHelpGuide: Boolean) {
        // The flag picks the AdapterItem subclass and is also stored in the display, so the two
        // information rows use different view types and compare as different items.
        if (displayInHelpGuide) add(AdapterItem.MapInformationHelp(OfflineMapInformationUiDisplay(displayInHelpGuide))) else add(
            AdapterItem.MapInformation(OfflineMapInformationUiDisplay(displayInHelpGuide))
        )
    }

    fun MutableList<AdapterItem>.addChooseMapDetail(
        selectedMapDetail: OfflineMap.DetailLevel,
        showAllDetailLevels: Boolean,
    ) = add(
        AdapterItem.OfflineMapDetailData(
            OfflineMapChooseDetailUiDisplay(
                selectedMapDetail,
                showAllDetailLevels,
            ),
        ),
    )

    fun MutableList<AdapterItem>.addMapTitleEditor(mapTitle: String) =
        add(AdapterItem.MapTitleEditor(OfflineMapTitleEditorUiDisplay(mapTitle)))

    fun MutableList<AdapterItem>.addMapNotesEditor(mapNotes: String) =
        add(AdapterItem.MapNotesEditor(OfflineMapNotesEditorUiDisplay(mapNotes)))


    /**
     * The adapter registers no listener for this row.
     */
    fun MutableList<AdapterItem>.addMapEstimatedSize(display: OfflineMapCreateUiDisplay) =
        add(
            AdapterItem.MapEstimatedSize(
                OfflineMapEstimatedSizeUiDisplay(
                    deviceStorageCapacityBytes = display.deviceStorageCapacity,
                    estimatedDownloadSizeBytes = display.estimatedDownloadSize,
                    mapSizeExceedsSizeLimit = display.downloadExceedsLimit,
                    mapSizeExceedsDeviceStorage = display.downloadExceedsDeviceStorage,
                ),
            ),
        )

    fun MutableList<AdapterItem>.addMapDetailHelpTitle(@StringRes title: Int) =
        add(
            AdapterItem.MapDetailHelpTitle(
                OfflineMapDetailHelpTitleUiDisplay(
                    title,
                ),
            ),
        )

    /**
     * Adds one MapDetailHelpItem per entry that offlineMapDetailInfoItems keeps after filterLevels
     * with the flag, in that order.
     */
    fun MutableList<AdapterItem>.addMapDetailHelpItems(showAllLevels: Boolean) =
        offlineMapDetailInfoItems
            .filterLevels(showAllLevels)
            .map { AdapterItem.MapDetailHelpItem(OfflineMapDetailHelpItemUiDisplay(it)) }
            .forEach { add(it) }

    /**
     * Row model for the adapter. itemType is the RecyclerView view type and must match the numbers
     * in onCreateViewHolder. With the defaults, any two items of the same class count as the same
     * item with unchanged contents, so such rows (for example a MapTitleEditor with a new title)
     * are not rebound by a new list.
     */
    sealed class AdapterItem(val itemType: Int) {

        open fun areItemsTheSame(newItem: AdapterItem) = true
        open fun areContentsTheSame(newItem: AdapterItem) = true
        open fun getChangePayload(newItem: AdapterItem): AdapterItem? = null

        data class OfflineMapDetailData(
            val display: OfflineMapChooseDetailUiDisplay,
        ) : AdapterItem(1) {
            /**
             * The cast holds because the diff callback only reports items as the same when their
             * classes match, and DiffUtil compares contents only for items reported as the same.
             */
            override fun areContentsTheSame(newItem: AdapterItem): Boolean =
                (newItem as OfflineMapDetailData).let {
                    // Only the selected level and the show-all flag are compared; any other part
                    // of the display does not trigger a rebind.
                    it.display.selectedDetailLevel == display.selectedDetailLevel &&
                        it.display.showAllDetailLevels == display.showAllDetailLevels
                }

            /**
             * A changed row receives the whole new item as its payload, which the payload overload
             * of onBindViewHolder renders directly.
             */
            override fun getChangePayload(newItem: AdapterItem): AdapterItem = newItem
        }

        data class MapEstimatedSize(
            val display: OfflineMapEstimatedSizeUiDisplay,
        ) : AdapterItem(3) {
            override fun areContentsTheSame(newItem: AdapterItem): Boolean =
                (newItem as MapEstimatedSize).display == this.display

            override fun getChangePayload(newItem: AdapterItem): AdapterItem = newItem
        }

        data class MapInformation(
            val display: OfflineMapInformationUiDisplay,
        ) : AdapterItem(6) {
            override fun areContentsTheSame(newItem: AdapterItem): Boolean =
                (newItem as MapInformation).display == this.display

            override fun getChangePayload(newItem: AdapterItem): AdapterItem = newItem
        }

        data class MapInformationHelp(
            val display: OfflineMapInformationUiDisplay,
        ) : AdapterItem(7) {
            override fun areContentsTheSame(newItem: AdapterItem): Boolean =
                (newItem as MapInformationHelp).display == this.display

            override fun getChangePayload(newItem: AdapterItem): AdapterItem = newItem
        }

        data class MapDetailHelpTitle(
            val display: OfflineMapDetailHelpTitleUiDisplay,
        ) : AdapterItem(4) {
            /**
             * Identity depends on the display, so the two help titles, built with different string
             * resources, are kept apart instead of matching each other.
             */
            override fun areItemsTheSame(newItem: AdapterItem): Boolean =
                (newItem as MapDetailHelpTitle).display == this.display

            override fun areContentsTheSame(newItem: AdapterItem): Boolean =
                (newItem as MapDetailHelpTitle).display == this.display

            override fun getChangePayload(newItem: AdapterItem): AdapterItem = newItem
        }

        data class MapDetailHelpTable(
            val display: OfflineMapDetailHelpTableUiDisplay,
        ) : AdapterItem(8)

        data class MapDetailHelpItem(
            val display: OfflineMapDetailHelpItemUiDisplay,
        ) : AdapterItem(5) {
            /**
             * Help items are matched by icon id. Contents use the default, so a matched item is
             * never rebound.
             */
            override fun areItemsTheSame(newItem: AdapterItem): Boolean =
                (newItem as MapDetailHelpItem).display.item.iconId == this.display.item.iconId
        }

        /**
         * A single instance carrying no data. Its row only needs a listener, which is attached at
         * bind time.
         */
        object MapDetailHelpClose : AdapterItem(9)


        data class MapTitleEditor(
            val display: OfflineMapTitleEditorUiDisplay,
        ) : AdapterItem(2)

        data class MapNotesEditor(
            val display: OfflineMapNotesEditorUiDisplay,
        ) : AdapterItem(10)
    }

    /**
     * Bridges DiffUtil to the per-item comparisons. The class check comes first, so every subclass
     * override can cast newItem safely.
     */
    class CreateOfflineMapUiDiffCallback : DiffUtil.ItemCallback<AdapterItem>() {
        override fun areItemsTheSame(oldItem: AdapterItem, newItem: AdapterItem): Boolean {
            return oldItem::class == newItem::class && oldItem.areItemsTheSame(newItem)
        }

        override fun areContentsTheSame(oldItem: AdapterItem, newItem: AdapterItem): Boolean =
            oldItem.areContentsTheSame(newItem)

        override fun getChangePayload(
            oldItem: AdapterItem,
            newItem: AdapterItem,
        ): AdapterItem? {
            return oldItem.getChangePayload(newItem)
        }
    }

    class Adapter(
        private val inflater: LayoutInflater,
        val listenerRegistry: Registry<OfflineMapCreateUiListener>,
    ) : ListAdapter<AdapterItem, UiViewHolder>(CreateOfflineMapUiDiffCallback()) {

        /**
         * The view type comes straight from the item, so each AdapterItem subclass selects its own
         * Ui below.
         */
        override fun getItemViewType(position: Int): Int {
            return getItem(position).itemType
        }

        /**
         * Types 6 and 7 both create an OfflineMapInformationUi; the item class decides how it is
         * rendered at bind time.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UiViewHolder =
            when (viewType) {
                1 -> OfflineMapChooseDetailUi(inflater, parent)
                2 -> OfflineMapTitleEditorUi(inflater, parent)
                3 -> OfflineMapEstimatedSizeUi(inflater, parent)
                4 -> OfflineMapDetailHelpTitleUi(inflater, parent)
                5 -> OfflineMapDetailHelpItemUi(inflater, parent)
                6 -> OfflineMapInformationUi(inflater, parent)
                7 -> OfflineMapInformationUi(inflater, parent)
                8 -> OfflineMapDetailHelpTableUi(inflater, parent)
                9 -> OfflineMapDetailHelpCloseUi(inflater, parent)
                10 -> OfflineMapNotesEditorUi(inflater, parent)
                else -> throw IllegalStateException("unknown view type ")
            }.let { UiViewHolder(it) }

        /**
         * Without payloads, the call falls through to the full bind below.
         */
        override fun onBindViewHolder(holder: UiViewHolder, position: Int, payloads: List<Any?>) {
            if (payloads.isEmpty()) {
                super.onBindViewHolder(holder, position, payloads)
                return
            }
            // Only the first payload in the list is rendered. Ui types not listed below ignore
            // payload binds, so listeners set in the full bind stay in place.
            val payload = payloads[0]
            when (val ui = holder.ui) {
                is OfflineMapChooseDetailUi -> ui.render((payload as AdapterItem.OfflineMapDetailData).display)
                is OfflineMapInformationUi -> ui.render((payload as AdapterItem.MapInformation).display)
                is OfflineMapEstimatedSizeUi -> ui.render((payload as AdapterItem.MapEstimatedSize).display)
                is OfflineMapDetailHelpTitleUi -> ui.render((payload as AdapterItem.MapDetailHelpTitle).display)
            }
        }

        override fun onBindViewHolder(holder: UiViewHolder, position: Int) {
            val item = getItem(position)
            when (val ui = holder.ui) {
                is OfflineMapChooseDetailUi -> {
                    // Old listeners are cleared before adding one, so a recycled or rebound holder
                    // does not stack duplicate callbacks.
                    ui.removeAllEventListeners()
                    ui.addEventListener(object : OfflineMapChooseDetailUiListener {
                        override fun onMapDetailSelected(detailLevel: OfflineMap.DetailLevel) =
                            listenerRegistry.listeners.forEach { it.onMapDetailSelected(detailLevel) }

                        override fun onDetailHelpClicked() =
                            listenerRegistry.listeners.forEach { it.onDetailHelpClicked() }
                    })
                    ui.render((item as AdapterItem.OfflineMapDetailData).display)
                }
                is OfflineMapTitleEditorUi -> {
                    ui.removeAllEventListeners()
                    ui.addEventListener(object : OfflineMapTitleEditorUiListener {
                        override fun onMapTitleChanged(mapTitle: String) =
                            listenerRegistry.listeners.forEach { it.onMapTitleChanged(mapTitle) }
                    })
                    ui.render((item as AdapterItem.MapTitleEditor).display)
                }
                is OfflineMapEstimatedSizeUi -> {
                    // No listener is attached to this row, so it only displays the size state
                    // passed in its display.
                    ui.render((item as AdapterItem.MapEstimatedSize).display)
                }
                is OfflineMapDetailHelpTitleUi -> {
                    ui.render((item as AdapterItem.MapDetailHelpTitle).display)
                }
                is OfflineMapDetailHelpItemUi -> {
                    ui.render((item as AdapterItem.MapDetailHelpItem).display)
                }
                is OfflineMapInformationUi -> {
                    // One Ui type serves both information variants, so the item's class, not the
                    // Ui type, selects the display.
                    when (item) {
                        is AdapterItem.MapInformation -> ui.render(item.display)
                        is AdapterItem.MapInformationHelp -> ui.render(item.display)
                        else -> Unit
                    }
                }
                is OfflineMapDetailHelpTableUi -> {
                    ui.render((item as AdapterItem.MapDetailHelpTable).display)
                }
                is OfflineMapDetailHelpCloseUi -> {
                    // The close row has no render call. It only gets a fresh listener that
                    // forwards the close click to every registered listener.
                    ui.removeAllEventListeners()
                    ui.addEventListener(object : OfflineMapDetailHelpCloseUiListener {
                        override fun onMapDetailHelpCloseClicked() =
                            listenerRegistry.listeners.forEach { it.onMapDetailHelpCloseClicked() }
                    })
                }

                is OfflineMapNotesEditorUi -> {
                    // The previous listener is replaced before render, so notes changes reach
                    // listeners through exactly one forwarding object per holder.
                    ui.removeAllEventListeners()
                    ui.addEventListener(object : OfflineMapNotesEditorUiListener {
                        override fun onMapNotesChanged(notes: String) {
                            listenerRegistry.listeners.forEach { it.onMapNotesChanged(notes) }
                        }
                    })
                    ui.render((item as AdapterItem.MapNotesEditor).display)
                }
            }
        }
    }
}
