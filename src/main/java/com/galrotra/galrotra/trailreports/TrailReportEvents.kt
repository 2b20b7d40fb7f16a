/*
 * Builds trail-report and moderation analytics events, each wrapped by trailReportEvent as an
 * AnalyticsEvent.TrailReportEvent with a name and a string-to-string property map. Simple events
 * take their fields as parameters and add optional keys only when non-null. Submitted events take
 * two steps: a state extension first turns form state into a property map, and the caller then
 * passes that map to trailReportSubmittedEvent or moderationReportSubmittedEvent. The trail-report
 * map reads its status label through TrailReportFormConfig.config and adds per-vertical fields
 * through handleVerticalSpecificBehavior.
 */
package com.galrotra.galrotra.trailreports

import android.content.Context

import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.galrotra.trailreports.addtrailreport.AddTrailReportActionType
import com.galrotra.galrotra.trailreports.addtrailreport.AddTrailReportState
import com.galrotra.galrotra.trailreports.communitymoderation.CommunityModerationState
import com.galrotra.galrotra.trailreports.communitymoderation.reasonsselection.ReportModerationReason
import com.galrotra.galrotra.utils.handleVerticalSpecificBehavior

import java.text.ParseException

import timber.log.Timber

/**
 * Every builder in this file ends here, so all events share one type and differ only by name and
 * properties.
 */
private fun trailReportEvent(
    eventName: String,
    properties: MutableMap<String, String>,
): AnalyticsEvent.TrailReportEvent =
    AnalyticsEvent.TrailReportEvent(eventName, properties)

internal fun trailReportAttemptedOrInitiatedEvent(
    eventName: String,
    origin: String,
    trailName: String,
    contentId: String,
    contentType: String?,
    mapMode: String? = null,
): AnalyticsEvent {
    // mutableMapOf keeps insertion order, so the required keys come first and the optional keys
    // follow in the order they are added.
    val properties = mutableMapOf(
        "origin" to origin,
        "trail_name" to trailName,
        "content_id" to contentId,
    )
    // content_type and map_mode are left out rather than stored as empty strings, because the map
    // holds only non-null String values.
    contentType?.let { properties["content_type"] = it }
    mapMode?.let {
        properties["map_mode"] = mapMode
    }

    return trailReportEvent(eventName, properties)
}

internal fun trailReportDeletedEvent(
    origin: String,
    reportId: String,
    contentId: String,
    contentType: String?,
): AnalyticsEvent {
    val properties = mutableMapOf(
        "origin" to origin,
        "report_uuid" to reportId,
        "content_id" to contentId,
    )
    contentType?.let { properties["content_type"] = it }
    return trailReportEvent(
        "trail_report_deleted",
        properties,
    )
}

internal fun trailReportDiscardedEvent(
    contentId: String,
    contentType: String?,
    myGarageCount: Int,
    lastStepCompleted: AddTrailReportActionType?,
): AnalyticsEvent {
    // last_step_completed is always present: the nullable action type, null included, goes
    // straight to LastStepCompleted.fromActionType, which must yield a String for the map to
    // type-check.
    val properties = mutableMapOf(
        Pair("content_id", contentId),
        Pair("last_step_completed", LastStepCompleted.fromActionType(lastStepCompleted)),
    )
    contentType?.let { properties["content_type"] = contentType }
    // Only the vehicle lambda adds a key here, and the count is written as text, so an empty
    // garage sends "0" rather than omitting the key.
    handleVerticalSpecificBehavior(native = {}, vehicle = {
        properties["my_garage_vehicles_available"] = myGarageCount.toString()
    }, offroad = {}, backcountry = {})
    return trailReportEvent(
        "trail_report_discarded",
        properties,
    )
}

internal fun trailReportSubmittedEvent(properties: MutableMap<String, String>) =
    trailReportEvent("trail_report_submitted", properties)

/**
 * content_id and trail_name are always set, and every other key appears only when its source value
 * is non-null. Conditions are joined as localized titles separated by commas with no spaces, and
 * photo_count is the size of the photo list.
 */
internal fun AddTrailReportState.toTrailReportSubmittedProperties(context: Context): MutableMap<String, String> {
    // The status is looked up by its string form; if the config finds no match, status_reported is
    // omitted instead of failing.
    val reportTrailStatus = TrailReportFormConfig.config.getReportTrailStatus(report.status.toString())
    val properties = mutableMapOf(
        "content_id" to report.entityId,
        "trail_name" to report.entityName,
    ).apply {
        routeTypename?.let { put("content_type", it) }
        reportTrailStatus?.let { put("status_reported", context.getString(it.status)) }
        submittedReportId?.let { put("report_uuid", it) }
        // Dates
        try {
            // A ParseException here is logged and only report_date is skipped; reopenDate has its
            // own try below, so one bad date does not drop the other.
            val reportDate =
                report.observedDate?.let { TrailReportDateUtils.reportPickerDateToInputString(it) }
            reportDate?.let { put("report_date", it) }
        } catch (e: ParseException) {
            Timber.e("Unable to convert observedDate with $e")
        }
        try {
            val reopenDate =
                report.reopenDate?.let { TrailReportDateUtils.reportPickerDateToInputString(it) }
            reopenDate?.let { put("reported_reopen_date", it) }
        } catch (e: ParseException) {
            Timber.e("Unable to convert reopenDate with $e")
        }

        // Conditions
        report.conditions?.let { conditions ->
            put(
                "status_reason",
                conditions.toList().joinToString(",") { context.getString(it.title) }
            )
        }
        // Photos
        report.photos?.let { photos ->
            put("photo_count", photos.size.toString())
        }

        report.description?.let {
            // An empty description gives notes_populated "false", while a null description leaves
            // the key out.
            put("notes_populated", it.isNotEmpty().toString())
        }
    }

    // Only the vehicle and offroad lambdas add keys; the native and backcountry lambdas leave the
    // map as built above.
    handleVerticalSpecificBehavior(
        native = {},
        vehicle = {
            properties.put("my_garage_vehicles_available", myGarageRides.size.toString())
            report.rideId?.let { properties.put("my_garage_vehicle", it) }
            report.rideType?.let {
                properties.put(
                    "vehicle_type",
                    context.getString(RideType.valueOf(it).title)
                )
            }
            report.technicalRating?.let {
                // The rating passes through toInt before it becomes text, so a fractional value
                // loses its fraction.
                properties.put(
                    "technical_rating",
                    it.toInt().toString()
                )
            }
            // Time of day report
            report.checkinTime?.let {
                // Values like this one are resolved through context, so the text sent depends on
                // the device language.
                properties.put(
                    "report_time", context.getString(it.label)
                )
            }
            // Trail traffic
            report.trafficLevel?.let {
                properties.put(
                    "trail_traffic",
                    context.getString(it.title)
                )
            }
            // Grooming Frequency
            report.groomingFrequency?.let {
                properties.put(
                    "grooming_frequency",
                    context.getString(it.title)
                )
            }
            // Trailhead parking
            report.trailheadParking?.let {
                properties.put(
                    "trailhead_parking",
                    context.getString(it.title)
                )
            }
        },
        offroad = {
            report.activityType?.let { properties.put("activity_type", context.getString(it.title)) }
            // Time of day report
            report.checkinTime?.let {
                // The offroad branch repeats report_time, trail_traffic and trailhead_parking from
                // the vehicle branch, and adds activity_type and trail_condition instead of ride
                // and grooming fields.
                properties.put(
                    "report_time", context.getString(it.label)
                )
            }
            // Trail traffic
            report.trafficLevel?.let {
                properties.put(
                    "trail_traffic",
                    context.getString(it.title)
                )
            }
            // Trail condition
            report.overallTrailCondition?.let {
                properties.put(
                    "trail_condition", context.getString(it.title)
                )
            }
            // Trailhead parking
            report.trailheadParking?.let {
                properties.put(
                    "trailhead_parking",
                    context.getString(it.title)
                )
            }
        },
        backcountry = {},
    )
    return properties
}

internal fun trailReportDescriptionExpandedEvent(
    reportId: String,
    contentId: String,
    trailName: String,
    contentType: String?,
): AnalyticsEvent {
    val properties = mutableMapOf(
        Pair("report_uuid", reportId),
        Pair("content_id", contentId),
        Pair("trail_name", trailName),
    )
    contentType?.let { properties["content_type"] = it }

    return trailReportEvent(
        "trail_report_description_expanded",
        properties,
    )
}

/**
 * The identity keys come through safe-call chains and are omitted when any link is null, while the
 * flag and reason keys below are always written.
 */
internal fun CommunityModerationState.toModerationReportSubmittedProperties(): MutableMap<String, String> {
    val properties = mutableMapOf<String, String>()

    this.trailDetails?.entityId?.let { properties["content_id"] = it }
    this.trailDetails?.entityTypename?.let { properties["content_type"] = it }
    this.report?.id?.let { properties["report_uuid"] = it }
    this.trailDetails?.name?.let { properties["trail_name"] = it }
    this.origin?.let { properties["origin"] = it.origin }

    // With nothing flagged, these keys read "false", "false" and "0".
    properties["description_flagged"] = this.descriptionSelected.toString()
    val hasPhotoFlagged = this.photosSelected.isNotEmpty().toString()
    properties["photo_flagged"] = hasPhotoFlagged
    properties["photo_count"] = photosSelected.size.toString()
    // Reasons are joined by enum name with commas and no spaces, and an empty selection gives an
    // empty string.
    properties["reason_code"] = this.reasonsSelected.joinToString(",") { it.name }

    return properties
}


internal fun moderationReportInitiatedEvent(
    origin: String,
    trailName: String,
    reportId: String,
    contentId: String,
    contentType: String?,
): AnalyticsEvent {
    val properties = mutableMapOf<String, String>(
        "origin" to origin,
        "trail_name" to trailName,
        "content_id" to contentId,
        "report_uuid" to reportId
    )
    contentType?.let {
        properties["content_type"] = contentType
    }
    return trailReportEvent("moderation_report_initiated", properties)
}

/**
 * Expects the map built by toModerationReportSubmittedProperties.
 */
internal fun moderationReportSubmittedEvent(properties: MutableMap<String, String>) =
    trailReportEvent("moderation_report_submitted", properties)
