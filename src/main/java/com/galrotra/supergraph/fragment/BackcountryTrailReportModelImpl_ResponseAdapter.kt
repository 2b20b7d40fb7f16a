/*
 * Maps the BackcountryTrailReportModel fragment between JSON and its Kotlin classes, with one
 * Adapter object per class. The top-level adapter walks the response object and hands each known
 * field name to a scalar, enum, date or nested adapter, ignoring other names; toJson writes every
 * field back in a fixed order. ReporterProfile and ReportedBy read their object twice: first for
 * __typename, then, after rewind, for the ReporterModel fragment or the User-only fields. This is
 * why the parent wraps them with obj(true), which buffers the object. Every __typename, the
 * model's id and Photo's contentUrl and id are required, and a missing one ends in missingField.
 */
@file:Suppress("DEPRECATION", "RedundantVisibilityModifier", "unused", "RemoveRedundantQualifierName", "LocalVariableName", "PropertyName", "NAME_SHADOWING")

package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.possibleTypes
import com.galrotra.core.supergraph.adapters.dateAdapter
import com.galrotra.supergraph.fragment.ReporterModelImpl_ResponseAdapter
import com.galrotra.supergraph.type.adapter.BackcountrySkinTrackCondition_ResponseAdapter
import com.galrotra.supergraph.type.adapter.BackcountrySnowCondition_ResponseAdapter
import com.galrotra.supergraph.type.adapter.BackcountrySnowDepth_ResponseAdapter
import com.galrotra.supergraph.type.adapter.BackcountrySnowGear_ResponseAdapter
import com.galrotra.supergraph.type.adapter.BackcountrySnowStatus_ResponseAdapter
import com.galrotra.supergraph.type.adapter.BackcountryTrailActivityType_ResponseAdapter
import com.galrotra.supergraph.type.adapter.BackcountryTrailObstruction_ResponseAdapter
import com.galrotra.supergraph.type.adapter.BackcountryTrailStatus_ResponseAdapter
import com.galrotra.supergraph.type.adapter.BackcountryTrailSurfaceCondition_ResponseAdapter
import com.galrotra.supergraph.type.adapter.ParkingAvailability_ResponseAdapter
import com.galrotra.supergraph.type.adapter.PeriodOfDay_ResponseAdapter
import com.galrotra.supergraph.type.adapter.ReportModerationStatus_ResponseAdapter
import com.galrotra.supergraph.type.adapter.TrafficLevel_ResponseAdapter
import com.galrotra.supergraph.type.adapter.WaterSources_ResponseAdapter

/**
 * Groups one adapter per generated class; none of them keeps any state between calls beyond its
 * fixed RESPONSE_NAMES list.
 */
object BackcountryTrailReportModelImpl_ResponseAdapter {
    /**
     * Reads the reporterProfile object, whose fields beyond __typename belong to the ReporterModel
     * fragment and are parsed by that fragment's adapter from the same object.
     */
    object ReporterProfile : Adapter<com.galrotra.supergraph.fragment.BackcountryTrailReportModel.ReporterProfile> {
        /**
         * A name's position in this list is the index selectName returns, so the when branches
         * below must follow the same order.
         */
        val RESPONSE_NAMES: List<String> = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.BackcountryTrailReportModel.ReporterProfile {
            var __typename: String? = null
            while (true) {
                // selectName skips the values of names not in the list and returns -1 at the
                // object's end, which breaks the loop; a repeated name overwrites the earlier
                // value.
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Goes back to the start of this object so the fragment adapter sees every field,
            // including those skipped above; this needs a buffered reader, which the parent's
            // obj(true) wrapper supplies.
            reader.rewind()
            val _reporterModel = ReporterModelImpl_ResponseAdapter.ReporterModel.fromJson(reader, customScalarAdapters)

            // __typename is checked only here, so if the name never appeared, missingField fails
            // the parse even though the fragment was already read.
            return com.galrotra.supergraph.fragment.BackcountryTrailReportModel.ReporterProfile(
                __typename = __typename ?: missingField(reader, "__typename"),
                reporterModel = _reporterModel
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.fragment.BackcountryTrailReportModel.ReporterProfile) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // The fragment's fields are written straight after __typename with no new name or
            // object, so both land flat in the one object the caller has open.
            ReporterModelImpl_ResponseAdapter.ReporterModel.toJson(writer, customScalarAdapters, value.reporterModel)
        }
    }

    /**
     * Reads the fields that apply only when reportedBy is a User; it runs on the rewound
     * ReportedBy object, so __typename there is passed over as an unknown name.
     */
    object OnUser : Adapter<com.galrotra.supergraph.fragment.BackcountryTrailReportModel.OnUser> {
        val RESPONSE_NAMES: List<String> = listOf("isCurrentUser")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.BackcountryTrailReportModel.OnUser {
            var _isCurrentUser: Boolean? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _isCurrentUser = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // An absent or null isCurrentUser leaves the value null rather than failing, since the
            // nullable adapter is used and no missingField check follows.
            return com.galrotra.supergraph.fragment.BackcountryTrailReportModel.OnUser(
                isCurrentUser = _isCurrentUser
            )
        }

        /**
         * Writes isCurrentUser with no enclosing object, into whatever object the caller has open.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.fragment.BackcountryTrailReportModel.OnUser) {
            writer.name("isCurrentUser")
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isCurrentUser)
        }
    }

    /**
     * Reads the reportedBy object: __typename first, then, depending on it, the User-only fields
     * from a second pass over the same object.
     */
    object ReportedBy : Adapter<com.galrotra.supergraph.fragment.BackcountryTrailReportModel.ReportedBy> {
        val RESPONSE_NAMES: List<String> = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.BackcountryTrailReportModel.ReportedBy {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Stays null unless the typename test below passes.
            var _onUser: com.galrotra.supergraph.fragment.BackcountryTrailReportModel.OnUser? = null
            // possibleTypes("User") makes this true only for a __typename of User, which leads to
            // a rewind and an OnUser parse; any other typename leaves onUser null. The false
            // variables and deferred identifiers are passed through for the condition's
            // evaluation.
            if (possibleTypes("User").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
                // Rewinding needs the buffered reader that obj(true) provides where this adapter
                // is used.
                reader.rewind()
                _onUser = OnUser.fromJson(reader, customScalarAdapters)
            }

            return com.galrotra.supergraph.fragment.BackcountryTrailReportModel.ReportedBy(
                __typename = __typename ?: missingField(reader, "__typename"),
                onUser = _onUser
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.fragment.BackcountryTrailReportModel.ReportedBy) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // OnUser's fields are merged into this same object, so a User writes __typename and
            // isCurrentUser side by side, while a null onUser writes only __typename.
            if (value.onUser != null) {
                OnUser.toJson(writer, customScalarAdapters, value.onUser)
            }
        }
    }

    /**
     * Reads one photo entry; all three fields are read with the non-null StringAdapter.
     */
    object Photo : Adapter<com.galrotra.supergraph.fragment.BackcountryTrailReportModel.Photo> {
        val RESPONSE_NAMES: List<String> = listOf("__typename", "contentUrl", "id")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.BackcountryTrailReportModel.Photo {
            var __typename: String? = null
            var _contentUrl: String? = null
            var _id: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _contentUrl = StringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Absent fields reach missingField in the order __typename, contentUrl, id, so the
            // first missing one in that order is the one reported.
            return com.galrotra.supergraph.fragment.BackcountryTrailReportModel.Photo(
                __typename = __typename ?: missingField(reader, "__typename"),
                contentUrl = _contentUrl ?: missingField(reader, "contentUrl"),
                id = _id ?: missingField(reader, "id")
            )
        }

        /**
         * Always writes all three names in this order, whatever order they were read in.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.fragment.BackcountryTrailReportModel.Photo) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("contentUrl")
            StringAdapter.toJson(writer, customScalarAdapters, value.contentUrl)
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
        }
    }

    /**
     * Top-level adapter for the fragment's own fields; its nested objects use the adapters above,
     * and every field but __typename and id may be null or absent.
     */
    object BackcountryTrailReportModel : Adapter<com.galrotra.supergraph.fragment.BackcountryTrailReportModel> {
        /**
         * The list holds 23 names, and the index selectName returns picks the matching when branch
         * below; for example, index 20 is snowLine, which is read with NullableDoubleAdapter.
         */
        val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "observedOn", "activityType", "checkInDayPeriod", "expectedOpenDate", "primarySurfaceCondition", "trafficLevel", "trailObstructions", "trailStatus", "reporterProfile", "reportedBy", "photos", "details", "moderationStatus", "parkingAvailability", "snowStatus", "snowConditions", "skinTrackCondition", "snowDepth", "snowLine", "snowGear", "waterSources")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.BackcountryTrailReportModel {
            // Every field starts null, so a field missing from the JSON stays null; only
            // __typename and id are checked after the loop.
            var __typename: String? = null
            var _id: String? = null
            var _observedOn: java.time.LocalDate? = null
            var _activityType: com.galrotra.supergraph.type.BackcountryTrailActivityType? = null
            var _checkInDayPeriod: com.galrotra.supergraph.type.PeriodOfDay? = null
            var _expectedOpenDate: java.time.LocalDate? = null
            var _primarySurfaceCondition: com.galrotra.supergraph.type.BackcountryTrailSurfaceCondition? = null
            var _trafficLevel: com.galrotra.supergraph.type.TrafficLevel? = null
            var _trailObstructions: List<com.galrotra.supergraph.type.BackcountryTrailObstruction>? = null
            var _trailStatus: com.galrotra.supergraph.type.BackcountryTrailStatus? = null
            var _reporterProfile: com.galrotra.supergraph.fragment.BackcountryTrailReportModel.ReporterProfile? = null
            var _reportedBy: com.galrotra.supergraph.fragment.BackcountryTrailReportModel.ReportedBy? = null
            var _photos: List<com.galrotra.supergraph.fragment.BackcountryTrailReportModel.Photo>? = null
            var _details: String? = null
            var _moderationStatus: com.galrotra.supergraph.type.ReportModerationStatus? = null
            var _parkingAvailability: com.galrotra.supergraph.type.ParkingAvailability? = null
            var _snowStatus: com.galrotra.supergraph.type.BackcountrySnowStatus? = null
            var _snowConditions: List<com.galrotra.supergraph.type.BackcountrySnowCondition?>? = null
            var _skinTrackCondition: com.galrotra.supergraph.type.BackcountrySkinTrackCondition? = null
            var _snowDepth: com.galrotra.supergraph.type.BackcountrySnowDepth? = null
            var _snowLine: Double? = null
            var _snowGear: List<com.galrotra.supergraph.type.BackcountrySnowGear>? = null
            var _waterSources: List<com.galrotra.supergraph.type.WaterSources>? = null
            // The order of fields in the input does not matter, because each branch is chosen by
            // name; the loop ends on any index outside the list.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
                    // dateAdapter turns the JSON value into a java.time.LocalDate, and nullable()
                    // returns a JSON null as null instead of passing it on.
                    2 -> _observedOn = dateAdapter.nullable().fromJson(reader, customScalarAdapters)
                    3 -> _activityType = BackcountryTrailActivityType_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
                    4 -> _checkInDayPeriod = PeriodOfDay_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
                    5 -> _expectedOpenDate = dateAdapter.nullable().fromJson(reader, customScalarAdapters)
                    6 -> _primarySurfaceCondition = BackcountryTrailSurfaceCondition_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
                    7 -> _trafficLevel = TrafficLevel_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
                    // With list().nullable(), the list itself may be null, but each element goes
                    // to the enum adapter with no null wrapper.
                    8 -> _trailObstructions = BackcountryTrailObstruction_ResponseAdapter.list().nullable().fromJson(reader, customScalarAdapters)
                    9 -> _trailStatus = BackcountryTrailStatus_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
                    // obj(true) buffers the whole object so ReporterProfile can rewind it; a null
                    // reporterProfile is returned as null by the outer nullable() before any
                    // buffering.
                    10 -> _reporterProfile = ReporterProfile.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    11 -> _reportedBy = ReportedBy.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    // Photo never rewinds, so its objects are read with plain obj().
                    12 -> _photos = Photo.obj().list().nullable().fromJson(reader, customScalarAdapters)
                    13 -> _details = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    14 -> _moderationStatus = ReportModerationStatus_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
                    15 -> _parkingAvailability = ParkingAvailability_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
                    16 -> _snowStatus = BackcountrySnowStatus_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
                    // Two nullable() layers mean both the list and each element may be null, so
                    // [null, X] is read here, whereas snowGear at index 21 passes each element to
                    // its adapter without a null check.
                    17 -> _snowConditions = BackcountrySnowCondition_ResponseAdapter.nullable().list().nullable().fromJson(reader, customScalarAdapters)
                    18 -> _skinTrackCondition = BackcountrySkinTrackCondition_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
                    19 -> _snowDepth = BackcountrySnowDepth_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
                    20 -> _snowLine = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    21 -> _snowGear = BackcountrySnowGear_ResponseAdapter.list().nullable().fromJson(reader, customScalarAdapters)
                    22 -> _waterSources = WaterSources_ResponseAdapter.list().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // __typename and id are the only fields that fail the parse when missing; every other
            // field is passed through as read, null included.
            return com.galrotra.supergraph.fragment.BackcountryTrailReportModel(
                __typename = __typename ?: missingField(reader, "__typename"),
                id = _id ?: missingField(reader, "id"),
                observedOn = _observedOn,
                activityType = _activityType,
                checkInDayPeriod = _checkInDayPeriod,
                expectedOpenDate = _expectedOpenDate,
                primarySurfaceCondition = _primarySurfaceCondition,
                trafficLevel = _trafficLevel,
                trailObstructions = _trailObstructions,
                trailStatus = _trailStatus,
                reporterProfile = _reporterProfile,
                reportedBy = _reportedBy,
                photos = _photos,
                details = _details,
                moderationStatus = _moderationStatus,
                parkingAvailability = _parkingAvailability,
                snowStatus = _snowStatus,
                snowConditions = _snowConditions,
                skinTrackCondition = _skinTrackCondition,
                snowDepth = _snowDepth,
                snowLine = _snowLine,
                snowGear = _snowGear,
                waterSources = _waterSources
            )
        }

        /**
         * Writes all 23 names in list order, with nulls written as JSON null, so the output order
         * is fixed regardless of the order fields were read in.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.fragment.BackcountryTrailReportModel) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("observedOn")
            dateAdapter.nullable().toJson(writer, customScalarAdapters, value.observedOn)
            writer.name("activityType")
            BackcountryTrailActivityType_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.activityType)
            writer.name("checkInDayPeriod")
            PeriodOfDay_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.checkInDayPeriod)
            writer.name("expectedOpenDate")
            dateAdapter.nullable().toJson(writer, customScalarAdapters, value.expectedOpenDate)
            writer.name("primarySurfaceCondition")
            BackcountryTrailSurfaceCondition_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.primarySurfaceCondition)
            writer.name("trafficLevel")
            TrafficLevel_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.trafficLevel)
            writer.name("trailObstructions")
            BackcountryTrailObstruction_ResponseAdapter.list().nullable().toJson(writer, customScalarAdapters, value.trailObstructions)
            writer.name("trailStatus")
            BackcountryTrailStatus_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.trailStatus)
            writer.name("reporterProfile")
            // Wrapped with obj(true) as on read, so ReporterProfile's __typename and the
            // ReporterModel fields are collected into one buffered object before being written.
            ReporterProfile.obj(true).nullable().toJson(writer, customScalarAdapters, value.reporterProfile)
            writer.name("reportedBy")
            ReportedBy.obj(true).nullable().toJson(writer, customScalarAdapters, value.reportedBy)
            writer.name("photos")
            // Each photo becomes its own object through obj(), and a null list is written as JSON
            // null.
            Photo.obj().list().nullable().toJson(writer, customScalarAdapters, value.photos)
            writer.name("details")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.details)
            writer.name("moderationStatus")
            ReportModerationStatus_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.moderationStatus)
            writer.name("parkingAvailability")
            ParkingAvailability_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.parkingAvailability)
            writer.name("snowStatus")
            BackcountrySnowStatus_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.snowStatus)
            writer.name("snowConditions")
            BackcountrySnowCondition_ResponseAdapter.nullable().list().nullable().toJson(writer, customScalarAdapters, value.snowConditions)
            writer.name("skinTrackCondition")
            BackcountrySkinTrackCondition_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.skinTrackCondition)
            writer.name("snowDepth")
            BackcountrySnowDepth_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.snowDepth)
            writer.name("snowLine")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.snowLine)
            writer.name("snowGear")
            BackcountrySnowGear_ResponseAdapter.list().nullable().toJson(writer, customScalarAdapters, value.snowGear)
            writer.name("waterSources")
            // waterSources goes last, matching its position 22 in RESPONSE_NAMES, so reading this
            // output back meets the indices in ascending order.
            WaterSources_ResponseAdapter.list().nullable().toJson(writer, customScalarAdapters, value.waterSources)
        }
    }
}

