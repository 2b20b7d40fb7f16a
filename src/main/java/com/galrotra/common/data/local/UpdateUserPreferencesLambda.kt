/*
 * Builds an updated UserPreferences proto from a DTO. The waypoint color is copied directly, while
 * the content filter, beta features and car preferences come from data source helpers.
 */
package com.galrotra.common.data.local

import com.galrotra.common.data.dtos.UserPreferencesDto
import com.galrotra.common.preferences.UserPreferencesOuterClass.UserPreferences

class UpdateUserPreferencesLambda(
    private val userPrefsDto: UserPreferencesDto,
    private val dataSource: PreferencesDataSourceImpl,
) {
    operator fun invoke(preferences: UserPreferences): UserPreferences = preferences.toBuilder()
        .setWaypointDefaultColor(userPrefsDto.waypointDefaultColor)
        .setContentFilter(dataSource.createContentFilterBuilder(preferences, userPrefsDto.contentFilterDto))
        .clearBetaFeatures().addAllBetaFeatures(dataSource.createBetaFeatures(userPrefsDto))
        .setCarUserPreferences(dataSource.createCarUserPreferences(preferences, userPrefsDto.carUserPreferencesDto))
        .setCarEmployeePreferences(dataSource.createCarEmployeePreferences(preferences, userPrefsDto.carEmployeePreferencesDto))
        .build()
}
