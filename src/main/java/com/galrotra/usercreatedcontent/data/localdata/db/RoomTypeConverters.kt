/*
 * Converts the domain and geometry types held in Room entity columns to and from stored
 * primitives. Most objects become JSON text through kotlinx.serialization's default Json, enums
 * become their names or type strings, colors become Ints and instants become epoch milliseconds.
 * Room picks a converter by its parameter and return types, so each pair must stay symmetric for a
 * value to survive a write and a read. Most pairs map null to null, a few readers substitute a
 * default instead, and the wind writers store null as the JSON text null rather than as a NULL
 * column.
 */
package com.galrotra.usercreatedcontent.data.localdata.db

import androidx.room.TypeConverter
import com.galrotra.common.color.RGBAColor
import com.galrotra.common.elevation.data.ElevationProfile
import com.galrotra.common.utils.style.LineStyle
import com.galrotra.common.utils.style.LineWeight
import com.galrotra.geometry.ONXLineString
import com.galrotra.geometry.ONXPoint
import com.galrotra.geometry.ONXPolygon
import com.galrotra.markups.data.entity.TrackpointDto
import com.usercreatedcontent.domain.data.collections.ContentCollectionPermissions
import com.usercreatedcontent.domain.data.contentitem.ContentItemType
import com.usercreatedcontent.domain.data.markups.MarkupPermissions
import com.usercreatedcontent.domain.data.photos.PhotoDownloadStatus
import com.usercreatedcontent.domain.data.photos.PhotoOrigin
import com.usercreatedcontent.domain.data.photos.PhotoUploadStatus
import com.usercreatedcontent.domain.data.route.Leg
import com.usercreatedcontent.domain.data.wind.WindConditionData
import com.usercreatedcontent.domain.data.wind.WindRadius
import com.usercreatedcontent.domain.data.wind.WindSettings
import kotlinx.datetime.Instant
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

@Suppress("UNCHECKED_CAST")
class RoomTypeConverters {
    @TypeConverter
    fun fromONXPoint(point: ONXPoint?): String? {
        return point?.let {
            Json.encodeToString(ONXPoint.serializer(), it)
        }
    }

    /**
     * A NULL column and a column holding the JSON text null both decode to null through the
     * nullable serializer. Malformed text throws a SerializationException.
     */
    @TypeConverter
    fun toONXPoint(geoData: String?): ONXPoint? {
        return geoData?.let {
            Json.decodeFromString(ONXPoint.serializer().nullable, it)
        }
    }

    @TypeConverter
    fun fromOnxLineString(geom: ONXLineString?): String? {
        return geom?.let {
            Json.encodeToString(ONXLineString.serializer(), it)
        }
    }

    @TypeConverter
    fun toOnxLineString(data: String?): ONXLineString? {
        return data?.let {
            Json.decodeFromString(ONXLineString.serializer().nullable, data)
        }
    }

    @TypeConverter
    fun fromOnxPolygon(geom: ONXPolygon?): String? {
        if (geom == null) return null
        return Json.encodeToString(ONXPolygon.serializer(), geom)
    }

    @TypeConverter
    fun toOnxPolygon(data: String?): ONXPolygon? {
        return data?.let {
            Json.decodeFromString(ONXPolygon.serializer().nullable, it)
        }
    }

    @TypeConverter
    fun fromMarkupPermissions(permissions: MarkupPermissions?): String? {
        return permissions?.let {
            Json.encodeToString(MarkupPermissions.serializer(), it)
        }
    }

    /**
     * Never returns null. A NULL column or stored JSON null both fall back to a
     * default-constructed MarkupPermissions, so callers always get an object.
     */
    @TypeConverter
    fun toMarkupPermissions(data: String?): MarkupPermissions {
        return data?.let {
            Json.decodeFromString(MarkupPermissions.serializer().nullable, it)
        } ?: MarkupPermissions()
    }

    /**
     * Stored as the style's geoJsonString, and toLineStyle rebuilds it with LineStyle.fromString,
     * so the two must agree for a value to survive a round trip.
     */
    @TypeConverter
    fun fromLineStyle(lineStyle: LineStyle?): String? {
        return lineStyle?.geoJsonString
    }

    @TypeConverter
    fun toLineStyle(data: String?): LineStyle? {
        return data?.let { LineStyle.fromString(it) }
    }

    @TypeConverter
    fun fromLineWeight(lineWeight: LineWeight?): String? {
        return lineWeight?.geoJsonString
    }

    @TypeConverter
    fun toLineWeight(data: String?): LineWeight? {
        return data?.let { LineWeight.fromString(it) }
    }

    @TypeConverter
    fun fromElevationProfile(elevationProfile: ElevationProfile?): String? {
        return elevationProfile?.let {
            Json.encodeToString(ElevationProfile.serializer(), it)
        }
    }

    @TypeConverter
    fun toElevationProfile(data: String?): ElevationProfile? {
        return data?.let {
            Json.decodeFromString(ElevationProfile.serializer().nullable, it)
        }
    }

    /**
     * Stored as the Int from toAndroidColor and rebuilt with the RGBAColor(Int) constructor.
     */
    @TypeConverter
    fun fromRGBAColor(model: RGBAColor?): Int? {
        if (model == null) return null
        return model.toAndroidColor()
    }

    @TypeConverter
    fun toRGBAColor(data: Int?): RGBAColor? {
        if (data == null) return null
        return RGBAColor(data)
    }

    /**
     * The whole list is one JSON array in a single column. An empty list is stored as [] and reads
     * back empty, not null.
     */
    @TypeConverter
    fun fromTrackPoints(trackPoints: List<TrackpointDto>?): String? {
        return trackPoints?.let {
            Json.encodeToString(ListSerializer(TrackpointDto.serializer()), it)
        }
    }

    @TypeConverter
    fun toTrackPoints(data: String?): List<TrackpointDto>? {
        return data?.let {
            Json.decodeFromString(ListSerializer(TrackpointDto.serializer()).nullable, it)
        }
    }

    @TypeConverter
    fun fromPhotoOrigin(origin: PhotoOrigin?): String? {
        return origin?.name
    }

    @TypeConverter
    fun toPhotoOrigin(value: String?): PhotoOrigin {
        // valueOf throws IllegalArgumentException for a name that is not a current constant. A
        // NULL column (rows from before origins were stored) reads as LOCAL.
        return value?.let { PhotoOrigin.valueOf(it) } ?: PhotoOrigin.LOCAL
    }

    /**
     * As with origin, the constant name is stored, so renaming a constant makes older rows fail in
     * valueOf on read. Unlike origin, a NULL column reads back as null.
     */
    @TypeConverter
    fun fromPhotoUploadStatus(uploadStatus: PhotoUploadStatus?): String? {
        return uploadStatus?.name
    }

    @TypeConverter
    fun toPhotoUploadStatus(value: String?): PhotoUploadStatus? {
        return value?.let { PhotoUploadStatus.valueOf(it) }
    }

    @TypeConverter
    fun fromPhotoDownloadStatus(value: PhotoDownloadStatus?): String? {
        return value?.name
    }

    @TypeConverter
    fun toPhotoDownloadStatus(downloadStatus: String?): PhotoDownloadStatus? {
        return downloadStatus?.let { PhotoDownloadStatus.valueOf(it) }
    }

    @TypeConverter
    fun fromContentItemType(contentItemType: ContentItemType?): String? {
        return contentItemType?.type
    }

    /**
     * Looks up each entry by its type string instead of using valueOf, so an unmatched string
     * returns null rather than throwing.
     */
    @TypeConverter
    fun toContentItemType(contentItemType: String?): ContentItemType? {
        return ContentItemType.entries.find {
            it.type == contentItemType
        }
    }

    /**
     * Always returns text. A null radius is written as the JSON literal null rather than a NULL
     * column, which is why toRadius checks for that literal and for empty text before decoding.
     */
    @TypeConverter
    fun fromWindRadius(radius: WindRadius?): String {
        return Json.encodeToString(WindRadius.serializer().nullable, radius)
    }

    @TypeConverter
    fun toRadius(data: String?): WindRadius? {
        return if (data.isNullOrEmpty() || data == "null") null
        else Json.decodeFromString(WindRadius.serializer(), data)
    }

    /**
     * Neither direction accepts null, so a column using this pair must be non-null. Bad JSON
     * throws on read.
     */
    @TypeConverter
    fun fromWindConditionsData(windConditionData: WindConditionData): String {
        return Json.encodeToString(WindConditionData.serializer(), windConditionData)
    }

    @TypeConverter
    fun toWindConditionsData(data: String): WindConditionData {
        return Json.decodeFromString(WindConditionData.serializer(), data)
    }

    /**
     * Uses the same scheme as the radius pair: null is written as the text null and read back as
     * null.
     */
    @TypeConverter
    fun fromWindSettings(windSettings: WindSettings?): String {
        return Json.encodeToString(WindSettings.serializer().nullable, windSettings)
    }

    @TypeConverter
    fun toWindSettings(data: String?): WindSettings? {
        return if (data.isNullOrEmpty() || data == "null") null
        else Json.decodeFromString(WindSettings.serializer(), data)
    }

    @TypeConverter
    fun fromCollectionPermissions(permissions: ContentCollectionPermissions?): String? {
        return permissions?.let {
            Json.encodeToString(ContentCollectionPermissions.serializer(), it)
        }
    }

    @TypeConverter
    fun toCollectionPermissions(data: String?): ContentCollectionPermissions? {
        return data?.let {
            Json.decodeFromString(ContentCollectionPermissions.serializer().nullable, it)
        }
    }

    /**
     * Precision below a millisecond is dropped. For example, an Instant 1,500,000 nanoseconds past
     * a second reads back at 1,000,000.
     */
    @TypeConverter
    fun fromInstant(instant: Instant?): Long? {
        return instant?.toEpochMilliseconds()
    }

    @TypeConverter
    fun toInstant(epochMilliseconds: Long?): Instant? {
        return epochMilliseconds?.let { Instant.fromEpochMilliseconds(it) }
    }

    @TypeConverter
    fun fromLegs(legs: List<Leg>?): String? {
        return legs?.let { Json.encodeToString(ListSerializer(Leg.serializer()), it) }
    }

    /**
     * Never returns null: a NULL column or stored JSON null becomes an empty list. Because
     * fromLegs writes NULL for a null list, null does not survive a round trip.
     */
    @TypeConverter
    fun toLegs(data: String?): List<Leg> {
        return data?.let { Json.decodeFromString(ListSerializer(Leg.serializer()).nullable, it) }.orEmpty()
    }
}
