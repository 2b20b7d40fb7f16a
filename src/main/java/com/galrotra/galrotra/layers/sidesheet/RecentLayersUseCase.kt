package com.galrotra.galrotra.layers.sidesheet

import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.galrotra.featurequery.richcontent.richcontent.RichContentRepository
import com.galrotra.galrotra.layers.v2.HideActiveLayersUseCase
import com.galrotra.galrotra.layers.v2.data.LayerGroupRepository
import com.galrotra.galrotra.layers.v2.data.LayerRepository
import com.galrotra.galrotra.layers.v2.data.MyLayerPairRepository
import com.galrotra.galrotra.layers.v2.data.RecentLayersRepository
import com.galrotra.galrotra.marketing.MarketingEvent

import kotlinx.coroutines.flow.firstOrNull

/**
 * Handles analytics, recent-list updates, DB operations, and repository syncing for recent layers.
 */
internal class RecentLayersUseCase
    constructor(
        private val send: SendAnalyticsEventUseCase,
        private val recentLayersRepository: RecentLayersRepository,
        private val layerRepository: LayerRepository,
        private val layerGroupRepository: LayerGroupRepository,
        private val hideActiveLayersUseCase: HideActiveLayersUseCase,
        private val richContentRepository: RichContentRepository,
        private val myLayerPairRepository: MyLayerPairRepository,
    ) {
      /**
       * Handles the recent-item-selected action end-to-end: fires the analytics marketing event,
       * toggles the layer in the pair repository, promotes it to the recent-layers list and syncs
       * drawable pairs.
       *
       * @param recentItem the selected recent item.
       * @return the new selected value of the item.
       */
      suspend fun onRecentSelected(
          recentItem: SideSheetState.RecentItemDisplay,
      ): Boolean {
        // The returned value is the inverse of the displayed state, so the caller can update the
        // item without re-reading.
        val newValue = !recentItem.selected
        // The event is sent before any repository write, so it is still reported if a later write
        // throws.
        sendMarketingEvent(newValue, recentItem.recentLayerName)
        // A non-numeric id falls back to pair 0, which is then toggled and added to recents like
        // any other.
        val pairId = recentItem.myLayerPairId.toIntOrNull() ?: 0
        myLayerPairRepository.updateMyLayerPairIsOn(pairId, newValue)
        recentLayersRepository.addMyLayerPairIdToRecentLayers(pairId)
        // Runs last so drawable syncing sees both the new on/off state and the updated recent
        // list.
        myLayerPairRepository.syncDrawablePairs()
        return newValue
      }

      /**
       * Shows the active layers if they are hidden, then builds the recent layers list from the
       * stored layer pairs, their layers and their layer groups.
       */
      suspend fun getRecentLayersFromDB(): List<SideSheetState.RecentItemDisplay> {
        // Runs before reading, so building the recents list always brings hidden active layers
        // back into view.
        hideActiveLayersUseCase.showActiveLayersIfHidden()
        val updatedRecentLayers = mutableListOf<SideSheetState.RecentItemDisplay>()
        // Only the first emission is read; if the flow ends without emitting, the result is an
        // empty list.
        recentLayersRepository.fetchAllRecentMyLayerPairIds().firstOrNull()?.let { recentIds ->
          recentIds.forEach { myLayerPairId ->
            myLayerPairRepository.fetchMyLayersCollectionLayerPairById(myLayerPairId)?.let {
                // Pairs, layers or groups not found are skipped silently. A pair with both a layer
                // id and a group code yields two items sharing one id.
                layerPair ->
              layerPair.layerLayerId?.let {
                layerRepository.fetchLayerById(it)?.let { layer ->
                  updatedRecentLayers.add(
                      SideSheetState.RecentItemDisplay(
                          myLayerPairId.toString(),
                          layer.name ?: "",
                          layer.previewUrl,
                          layerPair.isOn,
                      ),
                  )
                }
              }
              layerPair.layerGroupUniqueCode?.let {
                layerGroupRepository.fetchLayerGroupByCode(it)?.let { layerGroup ->
                  updatedRecentLayers.add(
                      SideSheetState.RecentItemDisplay(
                          myLayerPairId.toString(),
                          layerGroup.name ?: "",
                          layerGroup.previewUrl,
                          layerPair.isOn,
                      ),
                  )
                }
              }
            }
          }
        }
        return updatedRecentLayers
      }

      // activeMode is null when no rich-content mode is current.
      fun sendMarketingEvent(isChecked: Boolean, layerName: String) {
        send(
            MarketingEvent.LayerToggled(
                selected = isChecked,
                toggledLabels = listOf(layerName),
                toggledFrom = MarketingEvent.LayerToggled.ToggledFrom.RECENT_LIST,
                activeMode = richContentRepository.getCurrentModeOrNull(),
            ),
        )
      }
    }
