/*
 * Gathers a user's own markups and unshared routes that fall inside a land area's polygon, then
 * asks the land-areas repository which of them intersect the area. The confirmed items are added
 * to a collection, and one analytics event sums up what was captured. Candidates are filtered
 * locally and split into batches by chunkUpGeometry, with full GeoJSON fetched per markup. Up to
 * five batches are checked over the network at once. Results are then handled one by one, and the
 * running list they build feeds the final event, which is sent only after every batch has
 * finished.
 */
package com.galrotra.galrotra.landareas.usecases.autocapturework

import com.mapbox.geojson.Polygon
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.common.migration.MarkupType
import com.galrotra.common.utils.isNotNullNorBlank
import com.galrotra.geometry.ONXPolygon
import com.galrotra.geometry.utils.toPointList
import com.galrotra.landareas.data.repository.LandAreasRepository
import com.galrotra.landareas.domain.model.LandArea
import com.galrotra.galrotra.content.data.repository.WrapperMarkupRepository
import com.galrotra.galrotra.content.presentation.addToFolder.MarkupIdTypePair
import com.usercreatedcontent.domain.repository.RouteRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.firstOrNull

class AutoCaptureLandAreaMarkupsUseCase(
    val wrapperMarkupRepository: WrapperMarkupRepository,
    private val routeRepository: RouteRepository,
    val landAreasRepository: LandAreasRepository,
    private val send: SendAnalyticsEventUseCase,
) {

    /**
     * Suspends until all batches are processed and the event is sent. userId limits markups by
     * owner, and collectionId receives every confirmed markup.
     */
    suspend operator fun invoke(userId: String, areaId: String, collectionId: String, areaGeometry: ONXPolygon, createStep: String, origin: String) {
        println("Land capture for area id: $areaId")
        println("Land capture within ${Polygon.fromLngLats(listOf(areaGeometry.points.toPointList()))}")

        // Start time for the total duration printed at the end of the method.
        val time = System.currentTimeMillis()

        //Get the user's markups inside the area
        val allUserMarkups = wrapperMarkupRepository.fetchAllUndeletedMarkupsNoGeometry(MarkupType.NONE)
            .filter { it.userUUID == userId }
            .filterMarkupsInsideGeometry(areaGeometry)

        //Get the user's routes inside the area
        val allRouteMarkups = routeRepository.getAllRoutes().map { routes ->
            routes.filter { it.sharedUserId == null } //Only add owned routes
                .filterRoutesInsideGeometry(areaGeometry)
        }.first()

        // The lambda loads each markup's full GeoJSON on demand, and getOrNull turns a failed load
        // into null. flatMapMerge(5) keeps up to five intersection requests in flight, so batch
        // results may arrive in any order.
        val resultFlow = (allUserMarkups to allRouteMarkups).chunkUpGeometry { markupId ->
            wrapperMarkupRepository.fetchMarkupFullGeoJson(markupId).getOrNull()
        }.onEach {

        }.flatMapMerge(5) { markups ->
            val network = System.currentTimeMillis()
            // Each batch is paired with the ids the server returns, so those ids can be matched
            // back to that batch's markups.
            landAreasRepository.fetchIntersectingContent(areaId, markups).onCompletion {
                println("Land capture network V2 time: ${System.currentTimeMillis() - network}")
            }.map { ids ->
                markups to ids //Pass both onto next operation
            }
        }
        // Each batch result is handled on its own: every batch adds its markups to the collection.
        // One analytics event with the combined counts is sent once all batches are done.
        val allMarkupsToAdd = mutableListOf<MarkupIdTypePair>()
        // Collection runs one batch at a time, so allMarkupsToAdd is updated sequentially.
        resultFlow.collect { (markups, ids) ->
            val markupsToAdd = ids.mapNotNull { id ->
                val markup = markups.find { it.id == id }
                // An id with no matching markup in its batch is dropped rather than added.
                if(markup != null) {
                    MarkupIdTypePair(markup.id, markup.markupType.name)
                } else {
                    null
                }
            }

            // Kept across batches so the final event reports totals, not just the last batch.
            allMarkupsToAdd += markupsToAdd

            println("Land capture confirmed for: ${markupsToAdd.size}")
            val result = wrapperMarkupRepository.addCollectionMarkupEntities(collectionId, markupsToAdd)
            // A failed insert is only printed, so later batches still run and their markups are
            // still counted in the analytics totals.
            result.getOrNull()?: println("Land capture confirmed failed to add to collection: $collectionId")
            println( "Land capture addCollectionMarkupEntities complete")
        }

        // Groups by the markup type name, so the lookups below use those exact strings. For
        // example, 3 TRACK and 2 ROUTE entries give trackCount 3, routeCount 2 and zero for the
        // other types.
        val markupMap = allMarkupsToAdd.groupBy { it.type }
        // If the area cannot be read locally, firstOrNull yields null and no event is sent.
        landAreasRepository.fetchLandAreaLocally(areaId).firstOrNull()?.let {
            sendAreaSavedEvent(
                it,
                origin,
                createStep,
                trackCount = markupMap["TRACK"]?.size ?: 0,
                waypointCount = markupMap["WAYPOINT"]?.size ?: 0,
                areaCount = markupMap["AREA"]?.size ?: 0,
                lineCount  = markupMap["DISTANCE"]?.size ?: 0,
                routeCount = markupMap["ROUTE"]?.size ?: 0,
            )

        }
        println("Land capture V2 total time: ${System.currentTimeMillis() - time}")
    }

    /**
     * Builds the save event from the stored area plus the per-type counts worked out by invoke.
     */
    fun sendAreaSavedEvent(
        area: LandArea,
        origin: String,
        createStep: String,
        trackCount: Int,
        waypointCount: Int,
        areaCount: Int,
        lineCount: Int,
        routeCount: Int,
    ){
        // Matches "Hunt Area", a space, three slash-separated digit groups, a space and two
        // colon-separated digit groups. Each group may be empty, and the whole name must match.
        val defaultName = Regex("(Hunt Area)\\s\\d*/\\d*/\\d*\\s\\d*:\\d*")
        // Total of all captured items, e.g. 2 routes + 3 waypoints + 1 track + 0 areas + 0 lines =
        // 6.
        val featuresCount = routeCount + waypointCount + trackCount + areaCount + lineCount
        // renamedArea is true whenever the name does not fully match the default pattern. Null
        // game types, ownership or purposes become empty strings.
        send(
            AnalyticsEvent.LandAreaCreateSaved(
                landAreaId = area.ulid,
                source = origin,
                acres = area.totalArea,
                miles = area.totalPerimeter,
                zones = area.sections.size,
                notes = area.notes.isNotNullNorBlank(),
                renamedArea = !area.name.matches(defaultName),
                gameType = area.gameTypes?.joinToString { it.slug ?: "" }?: "",
                landOwnership = area.landOwnership?: "",
                landPurpose =  area.landPurposes?.joinToString()?: "",
                autoCaptureStrokeColor = area.style.lineColor.toNameKey(),
                autoCaptureFillColor = area.style.fillColor.toNameKey(),
                autoCaptureLineWeight = area.style.lineWeight.geoJsonString,
                autoCaptureLineStyle = area.style.lineStyle.geoJsonString,
                createStep = createStep,
                openAreaDrawerOnComplete = true,
                waypointCount = waypointCount,
                routeCount = routeCount,
                trackCount = trackCount,
                lineCount = lineCount,
                areaCount = areaCount,
                featuresCount = featuresCount
            )
        )
    }
}
