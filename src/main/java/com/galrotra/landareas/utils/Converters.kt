/*
 * Stores land area fields as strings and reads them back, with each from/to pair meant to reverse
 * the other. MultiPolygon geometry uses its own GeoJSON serializer, and every other type goes
 * through one shared Gson instance. Nullable methods return null for null input without touching
 * Gson. List types are passed with TypeTokens so their element types survive deserialization.
 */
package com.galrotra.landareas.utils

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.mapbox.geojson.Geometry
import com.mapbox.geojson.MultiPolygon
import com.galrotra.core.log.Log
import com.galrotra.landareas.domain.model.LandAreaGameType
import com.galrotra.landareas.domain.model.LandAreaPermissions
import com.galrotra.landareas.domain.model.LandAreaSection
import com.galrotra.landareas.domain.model.LandAreaStyle
import com.galrotra.landareas.domain.model.LandAreaUserSettings

import java.lang.reflect.Type

/**
 * Converts land area fields to and from JSON strings.
 */
class Converters {

    /**
     * Fields declared as Geometry inside the serialized models go through LandAreaGeometryAdapter
     * instead of Gson's default reflection, in both directions.
     */
    private val gson: Gson = GsonBuilder()
        .registerTypeAdapter(Geometry::class.java, LandAreaGeometryAdapter())
        .create()

    fun fromGeoJson(geoJson: MultiPolygon?): String? {
        return geoJson?.toJson()
    }

    /**
     * Null input gives null silently, but a malformed string is logged and also gives null, so
     * callers cannot tell the two cases apart.
     */
    fun toGeoJson(geoJsonString: String?): MultiPolygon? {
        return geoJsonString?.let {
            runCatching {
                MultiPolygon.fromJson(it)
            }.onFailure { exception ->
                Log.i("Failed to convert $geoJsonString to MultiPolygon", exception, tag = "LandAreaGeometry")
            }.getOrNull()
        }
    }

    fun fromStyle(style: LandAreaStyle): String {
        return gson.toJson(style, LandAreaStyle::class.java)
    }

    /**
     * Unlike toGeoJson, this has no runCatching, so a malformed string throws Gson's parse
     * exception to the caller.
     */
    fun toStyle(style: String): LandAreaStyle {
        return gson.fromJson(style, LandAreaStyle::class.java)
    }

    /**
     * A null list stays null, while an empty list becomes the JSON array "[]", so the two are kept
     * distinct in storage.
     */
    fun fromLandAreaSections(landAreaSections: List<LandAreaSection>?): String? {
        return landAreaSections?.let { gson.toJson(it, LandAreaTypeTokens.landAreaSection) }
    }

    fun toLandAreaSections(landAreaSectionsString: String?): List<LandAreaSection>? {
        return landAreaSectionsString?.let {
            gson.fromJson(it, LandAreaTypeTokens.landAreaSection)
        }
    }

    fun fromLandPurposes(landPurposes: List<String>?): String? {
        return landPurposes?.let { gson.toJson(it, LandAreaTypeTokens.landAreaLandPurposes) }
    }

    fun toLandPurposes(landPurposesString: String?): List<String>? {
        return landPurposesString?.let { gson.fromJson(it, LandAreaTypeTokens.landAreaLandPurposes) }
    }

    fun fromLandAreaGameTypes(landAreaGameTypes: List<LandAreaGameType>?): String? {
        return landAreaGameTypes?.let { gson.toJson(it, LandAreaTypeTokens.landAreaGameType) }
    }

    fun toLandAreaGameTypes(landAreaGameTypesString: String?): List<LandAreaGameType>? {
        return landAreaGameTypesString?.let { gson.fromJson(it, LandAreaTypeTokens.landAreaGameType) }
    }

    fun fromLandAreaUserSettings(landAreaUserSettings: LandAreaUserSettings): String {
        return gson.toJson(landAreaUserSettings, LandAreaUserSettings::class.java)
    }

    fun toLandAreaUserSettings(landAreaUserSettingsString: String): LandAreaUserSettings {
        return gson.fromJson(landAreaUserSettingsString, LandAreaUserSettings::class.java)
    }

    /**
     * Permissions are non-nullable on both sides, so an absent value has to be handled before this
     * is called.
     */
    fun fromLandAreaPermissions(landAreaPermissions: List<LandAreaPermissions>): String {
        return gson.toJson(landAreaPermissions, LandAreaTypeTokens.landAreaPermissions)
    }

    fun toLandAreaPermissions(landAreaPermissionsString: String): List<LandAreaPermissions> {
        return gson.fromJson(landAreaPermissionsString, LandAreaTypeTokens.landAreaPermissions)
    }

    /**
     * A plain List class would lose the element type to erasure, and Gson would return maps
     * instead of model objects; each TypeToken keeps the full generic type and is built once.
     */
    private object LandAreaTypeTokens {
        val landAreaSection: Type = object : TypeToken<List<LandAreaSection>>() {}.type
        val landAreaLandPurposes: Type = object : TypeToken<List<String>>() {}.type
        val landAreaGameType: Type = object : TypeToken<List<LandAreaGameType>>() {}.type
        val landAreaPermissions: Type = object : TypeToken<List<LandAreaPermissions>>() {}.type
    }
}
