package com.galrotra.galrotra.split

import android.content.Context
import com.galrotra.common.result.Failure
import com.galrotra.common.result.ONXResult
import com.galrotra.common.result.Success
import com.galrotra.galrotra.R
import com.galrotra.galrotra.account.domain.UserRepository
import com.galrotra.galrotra.api.APIDatasource
import com.galrotra.galrotra.preferences.PreferencesDatasource
import com.galrotra.galrotra.settings.EmployeeSettings
import dagger.hilt.android.qualifiers.ApplicationContext
import io.reactivex.Single
import io.split.android.client.ServiceEndpoints
import io.split.android.client.SplitClient
import io.split.android.client.SplitClientConfig
import io.split.android.client.SplitFactory
import io.split.android.client.SplitFactoryBuilder
import io.split.android.client.SplitResult
import io.split.android.client.api.Key
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

/**
 * Feature flags from Split, keyed by the signed-in user (or by this install for the device
 * client). Employees can force boolean flags through EmployeeSettings, and testers through the
 * split test override keys (SplitTestOverrideKeys) in the employee preferences. The Split servers
 * are taken from settings (employee preference, else the split_*_endpoint resources).
 */
@Singleton
class SplitSDKProvider @Inject constructor(
    @ApplicationContext val context: Context,
    val preferencesDatasource: PreferencesDatasource,
    val employeeSettings: EmployeeSettings,
    private val apiDatasource: APIDatasource,
    private val userRepository: UserRepository,
) : OnboardingSplitSdkProvider {

    /** Whose key a client evaluates flags for. */
    enum class SplitClientType {
        USER, DEVICE;

        companion object {
            fun isUser(clientType: SplitClientType): Boolean = clientType == USER
        }
    }

    /** A split (feature flag) by its name in Split. */
    open class SplitSetting(val splitName: String)

    /**
     * An on/off split: [treatmentToBoolean] reads its treatment; [employeeSetting], when given,
     * lets employees force it.
     */
    open class SplitOnOffSetting(
        splitName: String,
        val employeeSetting: EmployeeSettings.BooleanSetting? = null,
    ) : SplitSetting(splitName) {
        open fun treatmentToBoolean(treatment: String): Boolean = treatment == TREATMENT_ON
    }

    val coroutineScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    private var factory: SplitFactory? = null
    internal var userClient: SplitClient? = null
    internal var deviceClient: SplitClient? = null
    private var userClientKey: String? = null

    /** A random id made once per install; the device client's key. */
    internal val deviceId: String?
        get() {
            val prefs = context.getSharedPreferences(SPLIT_PREFERENCES, Context.MODE_PRIVATE)
            return prefs.getString(KEY_DEVICE_ID, null) ?: UUID.randomUUID().toString().also {
                prefs.edit().putString(KEY_DEVICE_ID, it).apply()
            }
        }

    /** The signed-in user's id, or null when nobody is signed in. */
    fun getUserId(): String? = userRepository.currentUserIdOrEmpty.ifBlank { null }

    /** The attributes Split targets on, for every split alike. */
    fun assembleSplitAttributes(splitSetting: SplitSetting): Map<String, Any> = mapOf(
        "platform" to "android",
        "environment" to apiDatasource.apiEnvironment,
    )

    private fun apiKey(): String = context.getString(
        when (apiDatasource.apiEnvironment) {
            "daily" -> R.string.split_api_key_daily
            "staging" -> R.string.split_api_key_staging
            else -> R.string.split_api_key_prod
        }
    )

    private fun endpoint(prefKey: Int, defaultValue: Int): String =
        preferencesDatasource.fetchBetaFeatureSettingByKey(context.getString(prefKey))
            ?.ifBlank { null } ?: context.getString(defaultValue)

    /**
     * A client for [key]; the first call builds the Split factory. Failing to build throws
     * IllegalStateException.
     */
    @Synchronized
    fun createClientForKey(key: String): SplitClient {
        factory?.let { return it.client(Key(key)) }
        val config = SplitClientConfig.builder()
            .serviceEndpoints(
                ServiceEndpoints.builder()
                    .apiEndpoint(endpoint(R.string.pref_split_api_endpoint, R.string.split_api_endpoint))
                    .eventsEndpoint(endpoint(R.string.pref_split_events_endpoint, R.string.split_events_endpoint))
                    .build()
            )
            .ready(SPLIT_READY_TIMEOUT_MS.toInt())
            .build()
        return try {
            SplitFactoryBuilder.build(apiKey(), Key(key), config, context).also { factory = it }.client()
        } catch (e: Exception) {
            throw IllegalStateException("Split factory could not be built", e)
        }
    }

    /** Keeps [client] as the current client of [clientType]; a new user key drops the old client. */
    @Synchronized
    fun resetCache(client: SplitClient, clientType: SplitClientType, key: String) {
        if (SplitClientType.isUser(clientType)) {
            if (userClientKey != key) userClient?.takeIf { it !== client }?.destroy()
            userClient = client
            userClientKey = key
        } else {
            deviceClient = client
        }
    }

    /** Emits [client] each time it becomes ready. */
    fun flowClientOnReady(client: SplitClient): Flow<SplitClient> = callbackFlow {
        awaitClientReady(client, this@SplitSDKProvider)
    }

    /**
     * The client of [clientType], or a Failure when it could not be made; with [emitOnlyOnReady]
     * it is emitted once ready. Emits nothing while there is no key (no user signed in).
     */
    fun getClientFlow(
        clientType: SplitClientType,
        emitOnlyOnReady: Boolean = false,
    ): Flow<ONXResult<SplitClient>> = channelFlow {
        if (SplitClientType.isUser(clientType) && userClientKey != getUserId()) {
            synchronized(this@SplitSDKProvider) {
                userClient?.destroy()
                userClient = null
            }
        }
        val endOfClients: ONXResult<SplitClient> = Failure(IllegalStateException("end"))
        val results = MutableSharedFlow<ONXResult<SplitClient>>(extraBufferCapacity = Int.MAX_VALUE)
        launch(start = CoroutineStart.UNDISPATCHED) {
            results.takeWhile { it !== endOfClients }.collect { send(it) }
        }
        emitClient(clientType, emitOnlyOnReady, results)
        results.emit(endOfClients)
    }

    fun fetchSplitTreatment(splitSetting: SplitSetting, client: SplitClient): Single<ONXResult<SplitResult>> =
        Single.fromCallable<ONXResult<SplitResult>> {
            Success(client.getTreatmentWithConfig(splitSetting.splitName, assembleSplitAttributes(splitSetting)))
        }.onErrorReturn { Failure(it) }

    /** Loading, then the treatment of [splitSetting] from [splitClient]. */
    fun fetchSplitTreatmentFlow(splitSetting: SplitSetting, splitClient: SplitClient): Flow<ONXResult<SplitResult>> =
        flow { emitSplitTreatment(this, splitClient, splitSetting) }

    /**
     * The treatment of [splitSetting] for the signed-in user once the user client is ready; a
     * Failure when no client is ready in time.
     */
    fun fetchSplitReadyTreatmentForUser(splitSetting: SplitSetting): Flow<ONXResult<SplitResult>> = flow {
        val timeoutInEffect = Ref.BooleanRef().apply { element = true }
        try {
            withTimeout(SPLIT_READY_TIMEOUT_MS) {
                emitSplitReadyTreatmentForUser(timeoutInEffect, splitSetting, this@flow)
            }
        } catch (e: TimeoutCancellationException) {
            if (timeoutInEffect.element) emit(Failure(e))
        }
    }

    /** Emits the on/off value of [splitOnOffSetting] for the user; [setTimeoutInEffect] learns when a client answered. */
    suspend fun fetchSplitOnOrOffWithinTimeout(
        emitOnlyOnReady: Boolean,
        setTimeoutInEffect: (Boolean) -> Unit,
        splitOnOffSetting: SplitOnOffSetting,
        collector: FlowCollector<ONXResult<Boolean>>,
    ) {
        val timeoutInEffect = Ref.BooleanRef().apply { element = true }
        collectUserClientFlow(this, emitOnlyOnReady, timeoutInEffect, splitOnOffSetting) { value ->
            setTimeoutInEffect(timeoutInEffect.element)
            collector.emit(value)
        }
    }

    fun fetchIsSplitOnOrOffForUserFlow(
        splitOnOffSetting: SplitOnOffSetting,
        emitOnlyOnReady: Boolean = true,
    ): Flow<ONXResult<Boolean>> = flow { emitSplitOnOrOffForUser(this, splitOnOffSetting, emitOnlyOnReady) }

    /** The employee's forced value, else the test override or Split; off when none answers. */
    suspend fun fetchIsSplitOnOrOff(splitOnOffSetting: SplitOnOffSetting): Boolean {
        splitOnOffSetting.employeeSetting
            ?.let { employeeSettings.fetchBooleanSettingIfSavedFlow(it) }
            ?.let { return it.first() }
        return (fetchIsSplitOnOrOffForUserFlow(splitOnOffSetting).firstOrNull() as? Success)?.value ?: false
    }

    // Bottom navigation and onboarding configs

    fun fetchBottomNavText(): Flow<ONXResult<SplitResult>> = fetchSplitReadyTreatmentForUser(SplitSetting("bottom_nav_text"))

    override fun fetchAutoSubSecondaryButtonConfig(): Flow<ONXResult<SplitResult>> =
        fetchSplitReadyTreatmentForUser(SplitSetting("auto_sub_secondary_button_config"))

    override fun fetchMidwestSupportedStates(): Flow<ONXResult<SplitResult>> =
        fetchSplitReadyTreatmentForUser(SplitSetting("midwest_supported_states"))

    override fun fetchStateSelectorWithImage(): Flow<ONXResult<SplitResult>> =
        fetchSplitReadyTreatmentForUser(SplitSetting("state_selector_with_image"))

    // On/off flags

    suspend fun fetchIsErrorReportingUpdateEnabled() = fetchIsSplitOnOrOff(SplitOnOffSetting("error_reporting_update"))
    suspend fun fetchIsHuntBasicUserFullScreenEnabled() = fetchIsSplitOnOrOff(SplitOnOffSetting("hunt_basic_user_full_screen"))
    suspend fun fetchIsRangedWaypointUsingInternalLocation() = fetchIsSplitOnOrOff(SplitOnOffSetting("ranged_waypoint_internal_location"))
    suspend fun fetchIsShareAcceptRefactorEnabled() = fetchIsSplitOnOrOff(SplitOnOffSetting("share_accept_refactor"))
    suspend fun fetchIsTelemetryEventsEnabled() = fetchIsSplitOnOrOff(SplitOnOffSetting("telemetry_events"))
    suspend fun fetchIsContentDeviceDiagnostics() = fetchIsSplitOnOrOff(SplitOnOffSetting("content_device_diagnostics"))
    suspend fun fetchIsContentUserPanZoom() = fetchIsSplitOnOrOff(SplitOnOffSetting("content_user_pan_zoom"))
    suspend fun fetchIsOnxInternalNavigationEnabled() = fetchIsSplitOnOrOff(SplitOnOffSetting("internal_navigation"))
    suspend fun fetchIsBasicUserFolderShareEnabled() = fetchIsSplitOnOrOff(SplitOnOffSetting("basic_user_folder_share"))
    suspend fun showSADORFilterMVP() = fetchIsSplitOnOrOff(SplitOnOffSetting("sad_or_filter_mvp"))
    suspend fun fetchOfflineMapsAllDetailLevelsAsync() = fetchIsSplitOnOrOff(SplitOnOffSetting("offline_maps_all_detail_levels"))
    suspend fun fetchAreLandAreasThreeEnabled() = fetchIsSplitOnOrOff(SplitOnOffSetting("land_areas_phase_3"))
    suspend fun fetchAreLandAreasFourEnabled() = fetchIsSplitOnOrOff(SplitOnOffSetting("land_areas_phase_4"))
    suspend fun fetchIsShareLandAreaEnabled() = fetchIsSplitOnOrOff(SplitOnOffSetting("share_land_area"))
    suspend fun fetchIsShareStaticContentQueryLocationUrlEnabled() =
        fetchIsSplitOnOrOff(SplitOnOffSetting("share_static_content_query_location_url"))

    companion object {
        const val TREATMENT_ON = "on"
        private const val SPLIT_READY_TIMEOUT_MS = 5000L
        private const val SPLIT_PREFERENCES = "split_sdk"
        private const val KEY_DEVICE_ID = "device_id"
    }
}
