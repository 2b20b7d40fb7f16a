/*
 * Converts trail report data between the supergraph GraphQL types and the app's own models,
 * display items and mutation inputs. A fetched page of reports becomes a TrailReportsPage of
 * TrailReportModel values. Each model can then become a condition report display item or a banner
 * item, and both share the same ordered list of chips. In the other direction, a TrailReportInput
 * becomes a create input or an update input, where each field is sent only when the user supplied
 * a value.
 */
package com.galrotra.galrotra.trailreports.data

import com.apollographql.apollo.api.Optional
import com.galrotra.common.utils.isNotNullNorBlank
import com.galrotra.galrotra.trailreports.ActivityType
import com.galrotra.galrotra.trailreports.BackcountryTrailCondition
import com.galrotra.galrotra.trailreports.BackcountryTrailStatus
import com.galrotra.galrotra.trailreports.OverallTrailCondition
import com.galrotra.galrotra.trailreports.ReportChipItem
import com.galrotra.galrotra.trailreports.ReportPeriodOfDay
import com.galrotra.galrotra.trailreports.ReportPhoto
import com.galrotra.galrotra.trailreports.TrafficLevel
import com.galrotra.galrotra.trailreports.TrailReportBannerDisplayItem
import com.galrotra.galrotra.trailreports.TrailReportConditionReportDisplayItem
import com.galrotra.galrotra.trailreports.TrailReportDateUtils
import com.galrotra.galrotra.trailreports.TrailStatus
import com.galrotra.galrotra.trailreports.TrailheadParking
import com.galrotra.galrotra.trailreports.WaterSource
import com.galrotra.galrotra.trailreports.domain.TrailReportsPage
import com.galrotra.galrotra.trailreports.trailObstructionsToTrailConditions
import com.galrotra.galrotra.trailreports.waterSourcesToTrailConditions
import com.galrotra.supergraph.CreateBackcountryTrailReportMutation
import com.galrotra.supergraph.DeleteBackcountryTrailReportByIdMutation
import com.galrotra.supergraph.QueryBackcountryTrailReportsByRouteIdQuery
import com.galrotra.supergraph.UpdateBackcountryTrailReportMutation
import com.galrotra.supergraph.fragment.BackcountryTrailReportModel
import com.galrotra.supergraph.type.BackcountryTrailObstruction
import com.galrotra.supergraph.type.BackcountryTrailReportInput
import com.galrotra.supergraph.type.BackcountryTrailReportUpdateInput
import com.galrotra.supergraph.type.BackcountryTrailSurfaceCondition
import com.galrotra.supergraph.type.ParkingAvailability
import com.galrotra.supergraph.type.PeriodOfDay
import com.galrotra.supergraph.type.ReportType
import com.galrotra.supergraph.type.WaterSources
import timber.log.Timber
import java.text.ParseException

/**
 * Edges whose node or report fragment is null are dropped, so the page can hold fewer reports than
 * the connection has edges.
 */
internal fun QueryBackcountryTrailReportsByRouteIdQuery.BackcountryTrailReportsConnection.toTrailReportsPage(): TrailReportsPage {
    val reports = edges.mapNotNull { edge ->
        edge.node?.backcountryTrailReportModel?.toTrailReportModel()
    }
    // A missing pageInfo counts as the last page, and the cursor is then null.
    val hasNextPage = pageInfo?.pageInfo?.hasNextPage ?: false
    val nextCursor = pageInfo?.pageInfo?.endCursor
    return TrailReportsPage(reports, hasNextPage, nextCursor)
}

/**
 * Every field is copied across unchanged except photos, which become ReportPhoto values. A null
 * photo list stays null rather than becoming empty.
 */
fun BackcountryTrailReportModel.toTrailReportModel(): TrailReportModel =
    TrailReportModel(
        id = id,
        observedOn = observedOn,
        reportedBy = reportedBy,
        reporterProfile = reporterProfile,
        activityType = activityType,
        checkInDayPeriod = checkInDayPeriod,
        expectedOpenDate = expectedOpenDate,
        primarySurfaceCondition = primarySurfaceCondition,
        trafficLevel = trafficLevel,
        trailObstructions = trailObstructions,
        trailStatus = trailStatus,
        waterSources = waterSources,
        details = details,
        photos = photos.toReportPhotos(),
        parkingAvailability = parkingAvailability,
        moderationStatus = moderationStatus
    )

/**
 * Create, update and delete responses carry only the id, so the other model fields keep the
 * model's defaults.
 */
internal fun CreateBackcountryTrailReportMutation.BackcountryTrailReport.toTrailReportModel() =
    TrailReportModel(
        id = id
    )

internal fun UpdateBackcountryTrailReportMutation.UpdateBackcountryTrailReport.toTrailReportModel() =
    TrailReportModel(
        id = id
    )

internal fun DeleteBackcountryTrailReportByIdMutation.DeleteBackcountryTrailReportByID.toTrailReportModel() =
    TrailReportModel(
        id = id
    )

/**
 * Only the id and content URL of each photo are kept.
 */
fun List<BackcountryTrailReportModel.Photo>?.toReportPhotos(): List<ReportPhoto>? =
    this?.map { ReportPhoto(id = it.id, contentUrl = it.contentUrl) }

/**
 * Extension function to map a TrailReportModel to the display item of a condition report
 */
fun TrailReportModel.toDisplay(): TrailReportConditionReportDisplayItem =
    TrailReportConditionReportDisplayItem(
        id = id,
        observedOn = TrailReportDateUtils.isoDateToDisplay(observedOn),
        age = observedOn?.let { TrailReportDateUtils.daysAgo(it) },
        currentTrailStatus = getTrailStatusForReportType(this),
        firstName = (this.reporterProfile as? BackcountryTrailReportModel.ReporterProfile)?.reporterModel?.name,
        reportedByCurrentUser = (this.reportedBy as? BackcountryTrailReportModel.ReportedBy)?.onUser?.isCurrentUser ?: false,
        waterConditions = toReportChipsPriorityList(),
        expectedOpenDate = TrailReportDateUtils.isoDateToDisplay(expectedOpenDate),
        trailCondition = OverallTrailCondition.safeValueFromString(primarySurfaceCondition?.name),
        activityType = ActivityType.safeValueFromString(activityType?.name),
        periodOfDay = ReportPeriodOfDay.safeValueFromString(checkInDayPeriod?.name),
        trafficLevel = TrafficLevel.safeValueFromString(trafficLevel?.name),
        details = details,
        photos = photos,
        moderationStatus = moderationStatus
    )

/**
 * UNKNOWN__ is the generated value Apollo uses for enum values the client does not recognise. A
 * report counts as valid only when its status is set and is not that value.
 */
internal fun reportHasValidStatus(reportModel: TrailReportModel): Boolean =
    (reportModel.trailStatus != null) &&
        (reportModel.trailStatus != com.galrotra.supergraph.type.BackcountryTrailStatus.UNKNOWN__)

/**
 * Looks up the app status by the server enum's name. The result is null when the status is missing
 * or its name has no match.
 */
internal fun getReportTrailStatusResource(reportModel: TrailReportModel): Int? =
    BackcountryTrailStatus.fromTrailStatusString(reportModel.trailStatus?.name)?.status

/**
 * The same name lookup as above, but it returns the status itself rather than its resource.
 */
fun getTrailStatusForReportType(model: TrailReportModel): TrailStatus? =
    BackcountryTrailStatus.fromTrailStatusString(model.trailStatus?.name)

/**
 * Unlike toDisplay, this reads the reopen date from the report's access data.
 */
internal fun TrailReportModel.toBannerDisplay(): TrailReportBannerDisplayItem? {
    // A ParseException from building the item, such as one from a malformed date, yields null
    // instead of crashing.
    return try {
        TrailReportBannerDisplayItem(
            currentTrailStatus = BackcountryTrailStatus.fromTrailStatusString(this.trailStatus?.name),
            trailCondition = OverallTrailCondition.safeValueFromString(this.primarySurfaceCondition?.name),
            tags = toReportChipsPriorityList(),
            expectedOpenDate = TrailReportDateUtils.isoDateToDisplay(this.access?.expectedOpenDate),
            observedOn = this.observedOn,
            maxAgeInDays = 60
        )
    } catch (exception: ParseException) {
        // The failure is logged, and null is returned so the caller can skip the banner.
        Timber.e("Unable to convert TrailReportModel to Banner Display $exception")
        null
    }
}

// Obstructions first, then traffic level, parking and water sources; missing values are dropped.
fun TrailReportModel.toReportChipsPriorityList(): List<ReportChipItem> {
    // Each lookup is by enum name and gives null when the value is missing or unknown.
    val level = TrafficLevel.safeValueFromString(trafficLevel?.name)
    val parking = TrailheadParking.safeValueFromString(parkingAvailability?.name)
    val waterConditions = waterSources.waterSourcesToTrailConditions().asSequence()
    // Adding a single nullable value to a sequence appends it even when null, and filterNotNull
    // removes those nulls afterwards. For example, obstructions [A], no traffic level, parking P
    // and no water sources give [A, P].
    return (trailObstructions.trailObstructionsToTrailConditions().asSequence() + level + parking + waterConditions)
        .filterNotNull()
        .toList()
}

/**
 * valueOf needs the app enum names to equal the generated enum names exactly, and a name with no
 * match throws IllegalArgumentException. presentIfNotNull leaves out any field the user did not
 * fill in.
 */
internal fun TrailReportInput.toBackcountryTrailReportInput(): BackcountryTrailReportInput =
    BackcountryTrailReportInput(
        entityId = entityId,
        observedOn = Optional.presentIfNotNull(observedDate?.let { TrailReportDateUtils.reportPickerDateToInputLocalDate(it) }),
        expectedOpenDate = Optional.presentIfNotNull(reopenDate?.let { TrailReportDateUtils.reportPickerDateToInputLocalDate(it) }),
        activityType = Optional.presentIfNotNull(activityType?.let { com.galrotra.supergraph.type.BackcountryTrailActivityType.valueOf(it.name) }),
        trafficLevel = Optional.presentIfNotNull(trafficLevel?.let { com.galrotra.supergraph.type.TrafficLevel.valueOf(it.name) }),
        parkingAvailability = Optional.presentIfNotNull(trailheadParking?.let { ParkingAvailability.valueOf(it.name) }),
        trailObstructions = if (!conditions.isNullOrEmpty()) {
            // Only BackcountryTrailCondition entries are kept, and duplicates are removed before
            // mapping. A non-empty list with no such entries is still sent as a present empty
            // list.
            Optional.present(
                conditions
                    ?.filterIsInstance<BackcountryTrailCondition>()
                    ?.toSet()
                    ?.map { BackcountryTrailObstruction.valueOf(it.name) }
            )
        } else {
            // An absent value leaves the field out of the mutation entirely, which is not the same
            // as sending null.
            Optional.absent()
        },
        trailStatus = Optional.presentIfNotNull(
            (status as? BackcountryTrailStatus)?.name?.let { com.galrotra.supergraph.type.BackcountryTrailStatus.valueOf(it) }
        ),
        primarySurfaceCondition = Optional.presentIfNotNull(overallTrailCondition?.let { BackcountryTrailSurfaceCondition.valueOf(it.name) }),
        checkInDayPeriod = Optional.presentIfNotNull(checkinTime?.let { PeriodOfDay.valueOf(it.name) }),
        details = if (description.isNotNullNorBlank()) Optional.present(description) else Optional.absent(),
        reportType = Optional.presentIfNotNull(ReportType.TRAIL),
        waterSources = if (!waterSources.isNullOrEmpty()) {
            // Entries that are not WaterSource are dropped and duplicates are removed, so [X, X]
            // is sent as [X].
            Optional.present(
                waterSources
                    .filterIsInstance<WaterSource>()
                    .toSet()
                    .map { WaterSources.valueOf(it.name) }
            )
        } else {
            // A null or empty list of water sources is not sent at all.
            Optional.absent()
        }
    )

/**
 * Only the report id and photos are sent by this update. Photos whose conversion gives null are
 * dropped, and an empty result is left absent, while replacePhotos is always sent.
 */
internal fun TrailReportInput.toUpdateBackcountryTrailReportInput(replacePhotos: Boolean) =
    BackcountryTrailReportUpdateInput(
        reportID = reportId,
        photos = photos?.mapNotNull { it.toReportPhotoInput() }
            .let { if (!it.isNullOrEmpty()) Optional.present(it) else Optional.absent() },
        replacePhotos = Optional.present(replacePhotos)
    )
