/*
 * Serves key-value preferences and the proto user preferences from their DataStores. Each fetch
 * wraps the Preferences data flow for one key, and every single-value edit goes through
 * editPreferences as a one-entry batch. Proto reads pass through an error handler before being
 * mapped to a DTO. Proto updates go through updateData, and the create helpers merge DTO fields
 * into the stored message.
 */
package com.galrotra.common.data.local

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import com.galrotra.common.data.dtos.ContentFilterDto
import com.galrotra.common.data.dtos.UserPreferencesDto
import com.galrotra.common.preferences.UserPreferencesOuterClass.BetaFeature
import com.galrotra.common.preferences.UserPreferencesOuterClass.CarEmployeePreferences
import com.galrotra.common.preferences.UserPreferencesOuterClass.CarUserPreferences
import com.galrotra.common.preferences.UserPreferencesOuterClass.ContentFilter
import com.galrotra.common.preferences.UserPreferencesOuterClass.UserPreferences
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

/**
 * [PreferencesDataSource] on two DataStores: typed key-value preferences, and the proto
 * [UserPreferences]. A proto store that cannot be read gives the default preferences.
 */
@Singleton
class PreferencesDataSourceImpl @Inject constructor(
    private val preferencesDataStore: DataStore<Preferences>,
    private val userPreferencesStore: DataStore<UserPreferences>,
) : PreferencesDataSource {

    /**
     * No single-value edit function here uses INT, so INT entries can only be passed to
     * editPreferences directly.
     */
    enum class PreferenceType { BOOLEAN, INT, STRING, STRING_SET, LONG }

    /** One value to store; [value] must have the Kotlin type matching [type]. */
    data class EditPreferenceData(val key: String, val value: Any, val type: PreferenceType)

    /**
     * An unset key emits null, which becomes defaultValue; the other fetches pass null through.
     */
    override fun fetchBooleanPreference(key: String, defaultValue: Boolean): Flow<Boolean> =
        BooleanPreferenceFlow(preferencesDataStore.data, key).map { it ?: defaultValue }

    override fun fetchStringPreference(key: String): Flow<String?> =
        StringPreferenceFlow(preferencesDataStore.data, key)

    override fun fetchStringSetPreference(key: String): Flow<Set<String>?> =
        StringSetPreferenceFlow(preferencesDataStore.data, key)

    override fun fetchLongPreference(key: String): Flow<Long?> =
        LongPreferenceFlow(preferencesDataStore.data, key)

    /**
     * Each edit function wraps one typed entry and so writes in its own transaction.
     */
    override suspend fun editLongPreference(key: String, value: Long) =
        editPreferences(EditPreferenceData(key, value, PreferenceType.LONG))

    override suspend fun editBooleanPreference(key: String, value: Boolean) =
        editPreferences(EditPreferenceData(key, value, PreferenceType.BOOLEAN))

    override suspend fun editStringPreference(key: String, value: String) =
        editPreferences(EditPreferenceData(key, value, PreferenceType.STRING))

    override suspend fun editStringSetPreference(key: String, value: Set<String>) =
        editPreferences(EditPreferenceData(key, value, PreferenceType.STRING_SET))

    /** Stores all entries in one transaction. */
    suspend fun editPreferences(vararg data: EditPreferenceData) {
        // The vararg array is copied to a list, and the lambda applies every entry to the mutable
        // preferences.
        val lambda = EditPreferencesLambda(data.toList())
        // DataStore's edit applies the whole transform atomically and suspends until it is
        // persisted, so either all entries are written or none are.
        preferencesDataStore.edit { lambda(it) }
    }

    fun fetchUserPreferences(): Flow<UserPreferencesDto> {
        // Each call to fetchUserPreferences gets a new handler.
        val errorHandler = UserPreferencesErrorHandler()
        // catch sits before the DTO mapping, so read failures go to the handler. The handler
        // receives the collector and can emit a replacement value.
        return UserPreferencesFlow(userPreferencesStore.data.catch { errorHandler(this, it) })
    }

    suspend fun updateUserPreferences(userPreferencesDto: UserPreferencesDto) {
        // The lambda receives this data source as well as the DTO.
        val lambda = UpdateUserPreferencesLambda(userPreferencesDto, this)
        // updateData serializes writes and passes the lambda the message currently stored.
        userPreferencesStore.updateData { lambda(it) }
    }

    /** The stored filter with every field replaced by the DTO's. */
    fun createContentFilterBuilder(preferences: UserPreferences, dto: ContentFilterDto): ContentFilter.Builder =
        preferences.contentFilter.toBuilder()
            .setHasPhotoOnly(dto.hasPhotoOnly)
            .setIsOnMapOnly(dto.isOnMapOnly)
            .setIsSharedWithMeOnly(dto.isSharedWithMeOnly)
            .setSharedByUser(dto.sharedByUser)
            .clearWaypointColorsIncluded().addAllWaypointColorsIncluded(dto.waypointColorsIncluded)
            .clearWaypointTypesIncluded().addAllWaypointTypesIncluded(dto.waypointTypesIncluded)

    /**
     * Ignores the stored list, so the result is only the DTO's beta features.
     */
    fun createBetaFeatures(dto: UserPreferencesDto): List<BetaFeature> = dto.betaFeatures

    /**
     * A null DTO keeps the stored message, while a non-null one replaces it whole rather than
     * field by field.
     */
    fun createCarUserPreferences(preferences: UserPreferences, dto: CarUserPreferences?): CarUserPreferences =
        dto ?: preferences.carUserPreferences

    /**
     * Unlike createCarUserPreferences, this returns a builder, seeded from the DTO when it is
     * non-null and from the stored message otherwise.
     */
    fun createCarEmployeePreferences(
        preferences: UserPreferences,
        dto: CarEmployeePreferences?,
    ): CarEmployeePreferences.Builder = (dto ?: preferences.carEmployeePreferences).toBuilder()
}
