package com.galrotra.common.data.dtos

import com.galrotra.common.preferences.UserPreferencesOuterClass.BetaFeature
import com.galrotra.common.preferences.UserPreferencesOuterClass.CarEmployeePreferences
import com.galrotra.common.preferences.UserPreferencesOuterClass.CarUserPreferences
import com.galrotra.common.preferences.UserPreferencesOuterClass.ContentFilter
import com.galrotra.common.preferences.UserPreferencesOuterClass.UserPreferences

/**
 * The stored user preferences as plain values. Beta features and the car preferences are carried
 * as their stored messages; a null car entry keeps the stored one when saved.
 */
data class UserPreferencesDto(
    val waypointDefaultColor: String = "",
    val contentFilterDto: ContentFilterDto = ContentFilterDto(),
    val betaFeatures: List<BetaFeature> = emptyList(),
    val carUserPreferencesDto: CarUserPreferences? = null,
    val carEmployeePreferencesDto: CarEmployeePreferences? = null,
) {
    companion object {
        fun fromProto(proto: UserPreferences) = UserPreferencesDto(
            waypointDefaultColor = proto.waypointDefaultColor,
            contentFilterDto = ContentFilterDto.fromProto(proto.contentFilter),
            betaFeatures = proto.betaFeaturesList.toList(),
            carUserPreferencesDto = proto.carUserPreferences,
            carEmployeePreferencesDto = proto.carEmployeePreferences,
        )
    }
}

/** The saved content filter; empty lists mean no filtering by waypoint color or type. */
data class ContentFilterDto(
    val hasPhotoOnly: Boolean = false,
    val isOnMapOnly: Boolean = false,
    val isSharedWithMeOnly: Boolean = false,
    val sharedByUser: String = "",
    val waypointColorsIncluded: List<String> = emptyList(),
    val waypointTypesIncluded: List<String> = emptyList(),
) {
    companion object {
        fun fromProto(proto: ContentFilter) = ContentFilterDto(
            hasPhotoOnly = proto.hasPhotoOnly,
            isOnMapOnly = proto.isOnMapOnly,
            isSharedWithMeOnly = proto.isSharedWithMeOnly,
            sharedByUser = proto.sharedByUser,
            waypointColorsIncluded = proto.waypointColorsIncludedList.toList(),
            waypointTypesIncluded = proto.waypointTypesIncludedList.toList(),
        )
    }
}
