/*
 * Builds the tree of entry objects that describes the My Content screen: a tabs entry holding a
 * created-content tab and, for some verticals, a saved-content tab. invoke puts the two tabs
 * together, and createdContentTabTree lays out fixed rows that end with the markup section. The
 * markup row order and the saved tab's contents are chosen by handleVerticalSpecificBehavior,
 * which is given one lambda per vertical (fish, offroad, backcountry, hunt). Row entries injected
 * through the constructor are the same objects in every tree this builds, while the other entries
 * are constructed anew on each call. No state changes between calls, so invoke can be called any
 * number of times.
 */
package com.galrotra.galrotra.content.presentation.contentcollection.content.utils.useCase

import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.MyContentTabsEntry
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.createdcontent.MyCreatedContentEntry
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.createdcontent.actions.MyContentActionsEntry
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.createdcontent.actions.importGPX.ImportButtonEntry
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.createdcontent.actions.importGPX.ImportProgressEntry
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.createdcontent.actions.offlineSharing.ReceiveOfflineButtonEntry
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.createdcontent.actions.offlineSharing.ReceiveOfflineDiscoveryEntry
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.createdcontent.actions.select.MyContentSelectEntry
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.createdcontent.folders.FolderCollectionEntry
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.createdcontent.landareas.LandAreasEntry
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.createdcontent.layers.MyContentLayersMessageEntry
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.createdcontent.markups.AllMyContentRowEntry
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.createdcontent.markups.AreasMyContentRowEntry
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.createdcontent.markups.LinesMyContentRowEntry
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.createdcontent.markups.MarkupMyContentRowEntry
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.createdcontent.markups.MyContentMarkupCollectionEntry
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.createdcontent.markups.RoutesMyContentRowEntry
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.createdcontent.markups.TracksMyContentRowEntry
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.createdcontent.markups.WaypointsMyContentRowEntry
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.MySavedContentEntry
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.backcountryskitrails.BackcountrySkiTrailsEntry
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.bikeroutes.BikeRouteEntry
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.hiketrails.HikeTrailsEntry
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.offroadtrails.OffroadTrailsEntry
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.regions.RegionsEntry
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.snotels.FavoriteSnotelContentEntry
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.snowmobiletrails.SnowmobileTrailsEntry
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.zones.ZonesEntry
import com.galrotra.galrotra.content.presentation.contentcollection.content.utils.model.MyContentEntry
import com.galrotra.galrotra.split.SplitSDKProvider
import com.galrotra.galrotra.utils.handleVerticalSpecificBehavior
import javax.inject.Inject

/**
 * This class is where the My Content layout is declared. A new row type is injected here and then
 * placed in the list of each vertical that should show it; an injected entry that is in no list
 * never reaches the tree.
 */
class MyContentUiConfigurationUseCase @Inject constructor(
    private val splitSDKProvider: SplitSDKProvider,
    private val snotelMyContentEntry: FavoriteSnotelContentEntry,
    private val hikeTrailsEntry: HikeTrailsEntry,
    private val backcountrySkiTrailsEntry: BackcountrySkiTrailsEntry,
    private val offroadTrailsEntry: OffroadTrailsEntry,
    private val snowmobileTrailsEntry: SnowmobileTrailsEntry,
    private val bikeRoutesEntry: BikeRouteEntry,
    private val regionsEntry: RegionsEntry,
    private val zonesEntry: ZonesEntry,
    private val allContentEntry: AllMyContentRowEntry,
    private val waypointsMyContentEntry: WaypointsMyContentRowEntry,
    private val linesMyContentEntry: LinesMyContentRowEntry,
    private val areasMyContentEntry: AreasMyContentRowEntry,
    private val tracksMyContentEntry: TracksMyContentRowEntry,
    private val routesMyContentEntry: RoutesMyContentRowEntry
) {
    /**
     * listOfNotNull drops the saved tab when savedContentTabTree yields null. For example, offroad
     * and backcountry get two tabs (created, then saved), while fish and hunt get only the created
     * tab. The created tab is always first.
     */
    operator fun invoke(): MyContentEntry {
        // A new MyContentTabsEntry is built on every call, so a tree returned earlier is not
        // changed by later calls.
        return MyContentTabsEntry(
            listOfNotNull(
                createdContentTabTree(),
                savedContentTabTree()
            )
        )
    }

    /**
     * The created tab depends on the vertical only through its last row, the markup section. The
     * rows before it are the same for every vertical.
     */
    private fun createdContentTabTree(): MyCreatedContentEntry {
        // ReceiveOfflineDiscoveryEntry and ImportProgressEntry come right after the action row
        // whose buttons share their packages (offlineSharing and importGPX). The markup section is
        // placed last, after land areas and folders.
        return MyCreatedContentEntry(
            listOf(
                MyContentLayersMessageEntry(),
                MyContentActionsEntry(
                    actionRowEntries = listOf(
                        ImportButtonEntry(),
                        MyContentSelectEntry(),
                        ReceiveOfflineButtonEntry()
                    )
                ),
                ReceiveOfflineDiscoveryEntry(),
                ImportProgressEntry(),
                LandAreasEntry(),
                FolderCollectionEntry(),
                markupContentSection(),
            )
        )
    }

    // Verticals returning null get no saved content tab
    private fun savedContentTabTree(): MySavedContentEntry? {
        // Offroad and backcountry both end with the same snotel entry instance. Offroad adds offroad and
        // snowmobile trails, and backcountry adds hike, bike and backcountry ski trails.
        return handleVerticalSpecificBehavior(
            fish = {
                null
            },
            offroad = {
                MySavedContentEntry(
                    typesForDisplay = listOf(
                        offroadTrailsEntry,
                        snowmobileTrailsEntry,
                        snotelMyContentEntry
                    )
                )
            },
            backcountry = {
                MySavedContentEntry(
                    typesForDisplay = listOf(
                        hikeTrailsEntry,
                        bikeRoutesEntry,
                        backcountrySkiTrailsEntry,
                        snotelMyContentEntry
                    )
                )
            },
            hunt = {
                null
            }
        )
    }

    /**
     * Every vertical starts its list with allContentEntry and has the same five typed rows, so the
     * lambdas differ only in the order of those five. A row added to one lambda appears only for
     * that vertical.
     */
    private fun markupContentSection(): MyContentMarkupCollectionEntry {
        // fish orders waypoints, tracks, areas, lines, routes. Offroad, backcountry and hunt
        // share tracks, routes, waypoints, lines, areas.
        return MyContentMarkupCollectionEntry(
            types = handleVerticalSpecificBehavior(
                fish = {
                    listOf(
                        allContentEntry,
                        waypointsMyContentEntry,
                        tracksMyContentEntry,
                        areasMyContentEntry,
                        linesMyContentEntry,
                        routesMyContentEntry
                    )
                },
                offroad = {
                    listOf(
                        allContentEntry,
                        tracksMyContentEntry,
                        routesMyContentEntry,
                        waypointsMyContentEntry,
                        linesMyContentEntry,
                        areasMyContentEntry,
                    )
                },
                backcountry = {
                    listOf(
                        allContentEntry,
                        tracksMyContentEntry,
                        routesMyContentEntry,
                        waypointsMyContentEntry,
                        linesMyContentEntry,
                        areasMyContentEntry
                    )
                },
                hunt = {
                    listOf(
                        allContentEntry,
                        tracksMyContentEntry,
                        routesMyContentEntry,
                        waypointsMyContentEntry,
                        linesMyContentEntry,
                        areasMyContentEntry
                    )
                }
            )
        )
    }
}
