package com.galrotra.galrotra.settings

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.ApplicationInfo
import androidx.annotation.StringRes
import com.galrotra.galrotra.R
import dagger.hilt.android.qualifiers.ApplicationContext
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * Employee-only switches. Each setting is stored in the employee preferences file under the text
 * of its [BooleanSetting.prefStringID] as one of the labels pref_employee_option_on / _off /
 * _default (see EmployeeSettingsViewModel); "default" and unset both mean "not forced".
 */
@Singleton
class EmployeeSettings @Inject constructor(
    @ApplicationContext private val context: Context,
) {
    /** An on/off employee setting; [localOverrideId] keys its local feature override. */
    enum class BooleanSetting(@StringRes val prefStringID: Int, val localOverrideId: String) {
        SHOW_WELCOME_SCREEN_ON_LAUNCH(R.string.pref_employee_show_welcome_screen, "show_welcome_screen_on_launch"),
        BANDWIDTH_CONSTRAINED_CONNECTIONS_ALLOWED(R.string.pref_employee_bandwidth_constrained, "bandwidth_constrained_connections_allowed"),
        ORIENTATION_UNLOCK(R.string.pref_employee_orientation_unlock, "orientation_unlock"),
        USE_LAYER_MANAGEMENT_SERVICE(R.string.pref_employee_use_lms, "use_layer_management_service"),
        LMS_ANDROID_AUTO(R.string.pref_employee_lms_android_auto, "lms_android_auto"),
        ENABLE_SINGLE_QUERY(R.string.pref_employee_single_query, "enable_single_query"),
    }

    /** An employee setting with several treatments to choose from. */
    enum class MultiStateSetting(
        @StringRes val prefStringID: Int,
        val localOverrideId: String,
        val treatmentStrategies: List<String>,
    ) {
        FORCED_USER_SUB_LEVEL(
            R.string.pref_forced_user_sub_level,
            "forced_user_sub_level",
            ForceableUserSubLevels.entries.map { it.name },
        ),
    }

    /** The subscription level an employee account can be made to act as (NONE keeps employee access). */
    enum class ForceableUserSubLevels { NONE, BASIC, PREMIUM, PREMIUM_MULTI_STATE, ELITE }

    private val preferences: SharedPreferences
        get() = context.getSharedPreferences(
            context.getString(R.string.pref_employee_shared_preferences_name),
            Context.MODE_PRIVATE,
        )

    /** true / false when forced on / off, null when unset or "default". */
    private fun savedValue(prefs: SharedPreferences, setting: BooleanSetting): Boolean? =
        when (prefs.getString(context.getString(setting.prefStringID), null)) {
            context.getString(R.string.pref_employee_option_on) -> true
            context.getString(R.string.pref_employee_option_off) -> false
            else -> null
        }

    private fun savedValueFlow(setting: BooleanSetting): Flow<Boolean?> = callbackFlow {
        val key = context.getString(setting.prefStringID)
        val prefs = preferences
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { changedPrefs, changed ->
            if (changed == key) trySend(savedValue(changedPrefs, setting))
        }
        prefs.registerOnSharedPreferenceChangeListener(listener)
        send(savedValue(prefs, setting))
        awaitClose { prefs.unregisterOnSharedPreferenceChangeListener(listener) }
    }.distinctUntilChanged()

    /** The setting's value and each change; false while not forced on. */
    fun fetchBooleanSettingFlow(setting: BooleanSetting): Flow<Boolean> =
        savedValueFlow(setting).map { it == true }

    /** The setting's values when it is currently forced on or off, else null. */
    fun fetchBooleanSettingIfSavedFlow(setting: BooleanSetting): Flow<Boolean>? =
        savedValue(preferences, setting)?.let { fetchBooleanSettingFlow(setting) }

    /** Whether the employee unlocked screen rotation on phones. */
    val orientationUnlock: Boolean
        get() = savedValue(preferences, BooleanSetting.ORIENTATION_UNLOCK) == true

    /** Server switching is offered only in debuggable builds. */
    val shouldShowAPISettings: Boolean
        get() = context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0

    fun isUseLayerManagementService(): Single<Boolean> =
        Single.fromCallable { savedValue(preferences, BooleanSetting.USE_LAYER_MANAGEMENT_SERVICE) == true }

    fun isLmsAndroidAutoEnabled(): Single<Boolean> =
        Single.fromCallable { savedValue(preferences, BooleanSetting.LMS_ANDROID_AUTO) == true }

    fun isEnableSingleQueryEnabled(): Boolean =
        savedValue(preferences, BooleanSetting.ENABLE_SINGLE_QUERY) == true
}
