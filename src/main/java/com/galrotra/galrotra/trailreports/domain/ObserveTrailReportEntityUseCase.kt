/*
 * Emits the report target (TrailReportParams) for the overview being shown, or null. Each time the
 * overview args or a non-null subscription change, the lambda re-runs. Basic users always get
 * null. Otherwise the code prefers the rich content place when it offers a trail report activity,
 * and falls back to the offroad trail id in the args. distinctUntilChanged drops repeated equal
 * results.
 */
package com.galrotra.galrotra.trailreports.domain

import com.galrotra.data.purchase.domain.model.Subscription
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.featurequery.overview.GetOffroadTrailUseCase
import com.galrotra.galrotra.featurequery.richcontent.richcontent.RichContentRepository
import com.galrotra.galrotra.map.getOffroadTrailId
import com.galrotra.galrotra.map.getOffroadTrailName
import com.galrotra.galrotra.trailreports.ReportType
import com.galrotra.galrotra.trailreports.TrailReportsRepository
import com.galrotra.galrotra.trailreports.domain.model.legalVehiclesForTrailReports
import com.galrotra.galrotra.trailreports.domain.model.toTrailReportLegalVehicleClass
import com.galrotra.galrotra.trailreports.domain.model.TrailReportParams
import com.galrotra.galrotra.utils.containsAny
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.firstOrNull

class ObserveTrailReportEntityUseCase(
    private val trailReportsRepository: TrailReportsRepository,
    private val getRichContentPlace: GetRichContentPlaceUseCase,
    private val richContentRepository: RichContentRepository,
    private val getOffroadTrailUseCase: GetOffroadTrailUseCase,
    private val viewerRepository: ViewerRepository,
) {
    /**
     * combine emits nothing until both sources have emitted, and filterNotNull makes the
     * subscription source wait for a non-null value.
     */
    operator fun invoke(): Flow<TrailReportParams?> = combine(
        richContentRepository.getOverviewFragmentArgs(),
        viewerRepository.subscriptionFlow.filterNotNull()
    ) { args, subscription ->
        if (!Subscription.isNotBasicUser(subscription)) return@combine null
        // firstOrNull takes a single snapshot of the place on each run, so later changes to the
        // place alone do not trigger a new emission.
        val richContentPlace = getRichContentPlace().firstOrNull()
        val activities = trailReportsRepository.getTrailReportsActivities()
        // trailId is only used when the place is missing or has none of the trail report
        // activities. If the trail lookup then returns null, the emission is null too.
        val trailId = args.getOffroadTrailId()

        // The richContentPlace is only used if it offers one of the trail report activities.
        if (richContentPlace != null && richContentPlace.activities?.containsAny(activities) == true) {
            TrailReportParams(
                entityId = richContentPlace.adventureId,
                name = richContentPlace.name,
                routeTypename = richContentPlace.routeTypename,
                entityType = if (richContentPlace.isSnowmobileRoute) {
                    ReportType.SNOWMOBILE
                } else {
                    ReportType.TRAIL
                },
                legalClasses = richContentPlace.offroadVehicleLegalClass?.map { it.toTrailReportLegalVehicleClass() }
                    .orEmpty()
            )
        } else if (trailId != null) {
            // Fallback to the offroad trail id from the overview args
            getOffroadTrailUseCase(trailId)?.let { trail ->
                TrailReportParams(
                    entityId = trailId,
                    name = args.getOffroadTrailName() ?: "Offroad Trail",
                    routeTypename = trail.typename,
                    entityType = ReportType.TRAIL,
                    legalClasses = trail.legalVehiclesForTrailReports()
                )
            }
        } else {
            // This is reached with no qualifying place and no offroad trail id in the args.
            null
        }
    }.distinctUntilChanged()
}
