package com.galrotra.galrotra.preferences

import android.content.Context
import android.content.SharedPreferences
import androidx.annotation.StringRes
import com.galrotra.core.measurement.UnitSystem
import com.galrotra.galrotra.R
import com.galrotra.galrotra.utils.constants.fromSharedPreferences
import com.galrotra.galrotra.utils.constants.toSharedPreferences
import com.galrotra.galrotra.utils.getDefaultPreferences
import com.galrotra.geometry.CoordinateFormat
import com.galrotra.map.BasemapInfo
import dagger.hilt.android.qualifiers.ApplicationContext
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * The app's settings kept in shared preferences: the default preferences file (user settings) and
 * the employee preferences file (API server, beta features, split test overrides).
 */
@Singleton
class PreferencesDatasource @Inject constructor(
    @ApplicationContext private val context: Context,
) {
    private val defaultPreferences: SharedPreferences
        get() = context.getDefaultPreferences()

    /** The file the employee settings screens write (see ApiSettingsFragment). */
    private val employeePreferences: SharedPreferences
        get() = context.getSharedPreferences(
            context.getString(R.string.pref_employee_shared_preferences_name),
            Context.MODE_PRIVATE,
        )

    private fun key(@StringRes id: Int) = context.getString(id)

    /** Emits [read] now and again each time [key] changes in [preferences]. */
    private fun <T> preferenceFlow(preferences: SharedPreferences, key: String, read: (SharedPreferences) -> T): Flow<T> =
        callbackFlow {
            val listener = SharedPreferences.OnSharedPreferenceChangeListener { prefs, changed ->
                if (changed == key) trySend(read(prefs))
            }
            preferences.registerOnSharedPreferenceChangeListener(listener)
            send(read(preferences))
            awaitClose { preferences.unregisterOnSharedPreferenceChangeListener(listener) }
        }.distinctUntilChanged()

    private fun <T : Any> preferenceObservable(preferences: SharedPreferences, key: String, read: (SharedPreferences) -> T): Observable<T> =
        Observable.create { emitter ->
            val listener = SharedPreferences.OnSharedPreferenceChangeListener { prefs, changed ->
                if (changed == key) emitter.onNext(read(prefs))
            }
            preferences.registerOnSharedPreferenceChangeListener(listener)
            emitter.setCancellable { preferences.unregisterOnSharedPreferenceChangeListener(listener) }
            emitter.onNext(read(preferences))
        }

    // Employee beta feature settings

    /** The stored value of a beta feature setting, "" when unset. */
    fun fetchBetaFeatureSetting(@StringRes keyId: Int): Single<String> =
        Single.fromCallable { fetchBetaFeatureSettingByKey(key(keyId)) ?: "" }

    fun fetchBetaFeatureSettingByKey(key: String): String? = employeePreferences.getString(key, null)

    fun updateBetaFeatureSetting(@StringRes keyId: Int, value: String) {
        employeePreferences.edit().putString(key(keyId), value).apply()
    }

    // User settings

    /** Whether the screen stays on while tracking; the resource default while unset. */
    fun keepScreenOn(): Single<Boolean> = Single.fromCallable {
        defaultPreferences.getBoolean(
            key(R.string.pref_keep_screen_on_during_tracking),
            context.resources.getBoolean(R.bool.pref_keep_screen_on_when_tracking_default),
        )
    }

    private fun readUnitSystem(prefs: SharedPreferences): UnitSystem =
        prefs.getString(key(R.string.pref_unit_format), null)?.toIntOrNull()
            ?.let { UnitSystem.fromOrdinal(it) } ?: UnitSystem.DEFAULT

    fun getUserUnitSystemPreference(): UnitSystem = readUnitSystem(defaultPreferences)

    fun getUserUnitSystemPreferenceFlowable(): Flowable<UnitSystem> =
        preferenceObservable(defaultPreferences, key(R.string.pref_unit_format), ::readUnitSystem)
            .distinctUntilChanged()
            .toFlowable(BackpressureStrategy.LATEST)

    val userUnitSystemPreferenceFlowable: Flowable<UnitSystem>
        @JvmName("userUnitSystemPreferenceFlowable") get() = getUserUnitSystemPreferenceFlowable()

    val userUnitSystemPreferenceFlow: Flow<UnitSystem>
        get() = preferenceFlow(defaultPreferences, key(R.string.pref_unit_format), ::readUnitSystem)

    val coordinateFormatPreferenceFlow: Flow<CoordinateFormat>
        get() = preferenceFlow(defaultPreferences, key(R.string.pref_coord_type)) { prefs ->
            prefs.getString(key(R.string.pref_coord_type), null)?.toIntOrNull()
                ?.let { CoordinateFormat.fromOrdinal(it) } ?: CoordinateFormat.DEFAULT
        }

    /** Emits the stored value of [key] and each change; null while unset. */
    fun fetchBooleanPreference(key: String): Flow<Boolean?> =
        preferenceFlow(defaultPreferences, key) { prefs ->
            if (prefs.contains(key)) prefs.getBoolean(key, false) else null
        }

    /** The basemap last chosen, kept by ordinal as BasemapInfoExtKt keeps it; the vertical's default while none was saved. */
    var selectedBasemapInfo: BasemapInfo
        get() = BasemapInfo.fromSharedPreferences(context)
        set(value) {
            BasemapInfo.toSharedPreferences(context, value)
        }

    /** Whether downloaded offline maps update themselves; on while unset. */
    val offlineMapAutoUpdate: Boolean
        get() = defaultPreferences.getBoolean(key(R.string.pref_offline_map_auto_update), true)

    // Cached server data

    /** The states list last fetched from the server, as JSON; null before the first fetch. */
    val appStatesJson: String?
        get() = defaultPreferences.getString(key(R.string.pref_app_states_json), null)

    fun saveAppStatesJson(json: String) {
        defaultPreferences.edit().putString(key(R.string.pref_app_states_json), json).apply()
    }

    /** Asks the map screen to clear the map tile cache when it is next shown. */
    fun setMapboxCacheClearFlag() {
        defaultPreferences.edit().putBoolean(key(R.string.pref_clear_map_cache), true).apply()
    }

    // Turn-by-turn navigation choice

    private val _tbtNavMethod = MutableStateFlow<String?>(null)

    /** The chosen navigation app (pref_navigation_tbt_choice_* values); null until fetched or when unset. */
    val tbtNavMethod: StateFlow<String?> = _tbtNavMethod.asStateFlow()

    /** Loads the stored navigation choice into [tbtNavMethod]. */
    fun fetchTbtNavChoice() {
        _tbtNavMethod.value = defaultPreferences.getString(key(R.string.pref_navigation_tbt_choice), null)
    }

    fun setTbtNavMethod(method: String) {
        defaultPreferences.edit().putString(key(R.string.pref_navigation_tbt_choice), method).apply()
        _tbtNavMethod.value = method
    }
}
