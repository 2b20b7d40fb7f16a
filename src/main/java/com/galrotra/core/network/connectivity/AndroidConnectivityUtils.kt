/*
 * Turns Android broadcasts and network callbacks into hot StateFlows that describe the device's
 * network state: airplane mode, power save, data saver, the default network's connectivity and the
 * set of all known networks. Each source is a callbackFlow that registers a receiver or callback
 * when collected and unregisters it in awaitClose. stateIn with SharingStarted.Eagerly in the
 * injected scope starts every flow at construction, and each initial value is computed
 * synchronously by querying the system, so .value is usable at once. connectivityFlow feeds
 * offlineModeFlow, onlineFlow and offlineFlow, together with the toggle set by toggleOfflineMode.
 * connectionsFlow adds the power and data saver constraints and feeds activeConnectionFlow.
 * Several initial values read the .value of flows declared above them, and Kotlin runs property
 * initializers in declaration order, so that order must be kept.
 */
package com.galrotra.core.network.connectivity

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import android.os.PowerManager
import android.os.ext.SdkExtensions
import android.telephony.TelephonyManager
import com.galrotra.core.log.Log
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.onFailure
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

/**
 * The connectivity properties of a device and its connections.
 *
 * A user's connectivity can be checked at a few levels:
 * - [offlineMode]: A quick check for if the device is in user-requested or automatic offline mode.
 * - [connectivity]: A quick check for the current state of the device's best active connection.
 * - [connectionsFlow]: All available connections, which may include multiple active connections.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class AndroidConnectivityUtils(
    private val context: Context,
    private val bandwidthConstrainedConnectionAccessFlow: StateFlow<Boolean?>,
    private val connectivityManager: ConnectivityManager,
    private val powerManager: PowerManager,
    private val telephonyManager: TelephonyManager?,
    private val ioCoroutineDispatcher: CoroutineDispatcher,
    stateCoroutineScope: CoroutineScope,

) : ConnectivityUtils {

    /** True when the device is set to airplane mode. The default state is determined at construction. */
    override val airplaneModeEnabledFlow =
        callbackFlow {
            val systemBroadcastReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    // The broadcast carries the new airplane mode state in its boolean "state"
                    // extra. A missing intent or a missing extra is read as false.
                    val isAirplaneModeEnabled = intent?.extras?.getBoolean("state", false) ?: false
                    // trySendBlocking waits for room in the channel instead of dropping the value.
                    // If the channel is already closed it returns a failure, which is logged
                    // below.
                    val result = trySendBlocking(isAirplaneModeEnabled)
                    result.onFailure {
                        Log.e("Unable to send airplane mode state", it)
                    }
                }
            }
            // The receiver stays registered while the flow is collected. Because sharing is eager,
            // that lasts from construction until stateCoroutineScope is cancelled, and then
            // awaitClose unregisters it.
            context.registerReceiver(systemBroadcastReceiver, IntentFilter(Intent.ACTION_AIRPLANE_MODE_CHANGED))
            awaitClose {
                context.unregisterReceiver(systemBroadcastReceiver)
            }
        }
            .flowOn(ioCoroutineDispatcher)
            .stateIn(
                scope = stateCoroutineScope,
                started = SharingStarted.Eagerly,
                initialValue = context.isAirplaneModeEnabled(),
            )

    /** Internal manual connectivity triggering and state. */
    private val manuallyCheckedConnectivity = MutableStateFlow<Connectivity?>(null)

    /**
     * Connectivity of this device.
     *
     * It is recommended to listen to [connectionsFlow], which provides more information and is also
     * useful for debugging.
     */
    override val connectivityFlow: StateFlow<Connectivity> =
        merge(
            manuallyCheckedConnectivity.filterNotNull(),
            getConnectivityFlow(connectivityManager),
        )
            .combine(bandwidthConstrainedConnectionAccessFlow) { connectivity, access ->
                adjustForBandwidthConstrainedConnectionAccess(
                    connectivity = connectivity,
                    bandwidthConstrainedConnectionAccess = access,
                )
            }
            .flowOn(ioCoroutineDispatcher)
            .stateIn(
                scope = stateCoroutineScope,
                started = SharingStarted.Eagerly,
                initialValue = adjustForBandwidthConstrainedConnectionAccess(
                    connectivity = getConnectivity(connectivityManager),
                ),
            )

    /**
     * Internal user-requested offline mode toggle.
     * When on, offline mode is enabled even when there's a live connection.
     */
    private val offlineModeToggleFlow = MutableStateFlow(false)

    /** Enable or disable user-requested offline mode. */
    override fun toggleOfflineMode(on: Boolean) = offlineModeToggleFlow.update { on }

    /** Internal state for [offlineMode] */
    override val offlineModeFlow: StateFlow<OfflineMode> =
        offlineModeToggleFlow
            .combine(connectivityFlow.map { it.connected }) { toggledOn, connected ->
                getOfflineMode(
                    toggledOn = toggledOn,
                    connected = connected,
                )
            }.stateIn(
                scope = stateCoroutineScope,
                started = SharingStarted.Eagerly,
                initialValue = getOfflineMode(
                    toggledOn = offlineModeToggleFlow.value,
                    connected = connectivityFlow.value.connected,
                ),
            )

    /** True when the device is connected and user-requested offline mode is off. */
    override val onlineFlow: StateFlow<Boolean> =
        connectivityFlow.combine(offlineModeToggleFlow) { connectivity, offlineToggle ->
            connectivity.connected && !offlineToggle
        }.flowOn(ioCoroutineDispatcher)
            .stateIn(
                scope = stateCoroutineScope,
                started = SharingStarted.Eagerly,
                initialValue = connectivityFlow.value.connected && !offlineModeToggleFlow.value,
            )

    /** True when the device is not online. */
    override val offlineFlow: StateFlow<Boolean> =
        onlineFlow
            .map { !it }
            .stateIn(
                scope = stateCoroutineScope,
                started = SharingStarted.Eagerly,
                initialValue = !onlineFlow.value,
            )

    /** True when the device is in low power mode. */
    private val lowPowerStateFlow: StateFlow<Boolean> =
        callbackFlow {
            // Sends the current state first, so collectors have a value before any broadcast
            // arrives. The broadcast itself carries no state, so every onReceive reads
            // isPowerSaveMode again.
            trySend(powerManager.isPowerSaveMode)
            val receiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    trySend(powerManager.isPowerSaveMode)
                }
            }
            context.registerReceiver(receiver, IntentFilter(PowerManager.ACTION_POWER_SAVE_MODE_CHANGED))
            awaitClose { context.unregisterReceiver(receiver) }
        }.flowOn(ioCoroutineDispatcher)
            .stateIn(
                scope = stateCoroutineScope,
                started = SharingStarted.Eagerly,
                initialValue = powerManager.isPowerSaveMode,
            )

    /**
     * Read once, while the object is being constructed. It serves as the stateIn initial value
     * below and is also the value that connectionsFlow's initial value sees through
     * dataSaverStateFlow.value.
     */
    private val initialDataSaverState = isDataSaverActive(connectivityManager)

    /** True when the device is running with data saver active. */
    private val dataSaverStateFlow: StateFlow<Boolean> =
        callbackFlow {
            // Same pattern as the power save flow: the current status is sent first, and each
            // ACTION_RESTRICT_BACKGROUND_CHANGED broadcast triggers a fresh query of
            // restrictBackgroundStatus, because the intent carries no status.
            trySend(isDataSaverActive(connectivityManager))
            val receiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    trySend(isDataSaverActive(connectivityManager))
                }
            }
            context.registerReceiver(receiver, IntentFilter(ConnectivityManager.ACTION_RESTRICT_BACKGROUND_CHANGED))
            awaitClose { context.unregisterReceiver(receiver) }
        }.flowOn(ioCoroutineDispatcher)
            .stateIn(
                scope = stateCoroutineScope,
                started = SharingStarted.Eagerly,
                initialValue = initialDataSaverState,
            )

    /**
     * Internal manual connection triggering and state.
     */
    private val manuallyCheckedConnections = MutableStateFlow<Set<Connection>?>(null)

    /**
     * All network connections of the device, with the low power and data saver
     * constraints of the device applied.
     */
    val connectionsFlow: StateFlow<Set<Connection>> =
        combine(
            merge(
                manuallyCheckedConnections.filterNotNull(),
                getConnectionsFlow(connectivityManager),
            ),
            lowPowerStateFlow,
            dataSaverStateFlow,
        ) { connections, lowPower, dataSaver ->
            connections.withDeviceConstraints(lowPower, dataSaver)
        }.flowOn(ioCoroutineDispatcher)
            .stateIn(
                scope = stateCoroutineScope,
                started = SharingStarted.Eagerly,
                initialValue = getCurrentConnections(connectivityManager).withDeviceConstraints(
                    lowPowerStateFlow.value,
                    dataSaverStateFlow.value,
                ),
            )

    /**
     * The first active connection of the device, or `null` when none is active.
     */
    override val activeConnectionFlow: StateFlow<Connection?> =
        connectionsFlow
            .map { connections -> connections.firstOrNull { it.isActive } }
            .distinctUntilChanged()
            .stateIn(
                scope = stateCoroutineScope,
                started = SharingStarted.Eagerly,
                initialValue = connectionsFlow.value.firstOrNull { it.isActive },
            )

    /**
     * Adds the device-wide constraints to every connection's own constraints by set union, so a
     * constraint already present is not duplicated. Example: with lowPower true and dataSaver
     * false, a connection with {METERED} becomes {METERED, LOW_POWER}.
     */
    private fun Set<Connection>.withDeviceConstraints(
        lowPower: Boolean,
        dataSaver: Boolean,
    ): Set<Connection> {
        val newConstraints =
            buildSet {
                if (lowPower) {
                    add(NetworkConstraint.LOW_POWER)
                }
                if (dataSaver) {
                    add(NetworkConstraint.DATA_SAVER)
                }
            }

        // When neither device constraint applies, the same set is returned without copying any
        // connection.
        return if (newConstraints.isEmpty()) {
            this
        } else {
            // Each Connection is copied with the union of its constraints. The result is collected
            // into a new set rather than modifying the received one.
            this
                .map { it.copy(constraints = it.constraints + newConstraints) }
                .toSet()
        }
    }

    /**
     * The user toggle takes priority over the connection state. toggledOn=true always gives
     * USER_ENABLED. toggledOn=false with connected=true gives OFF. toggledOn=false with
     * connected=false gives AUTO_ENABLED.
     */
    private fun getOfflineMode(
        toggledOn: Boolean,
        connected: Boolean,
    ) = if (toggledOn) {
        OfflineMode.USER_ENABLED
    } else {
        if (connected) {
            OfflineMode.OFF
        } else {
            OfflineMode.AUTO_ENABLED
        }
    }

    /**
     * Any status other than RESTRICT_BACKGROUND_STATUS_DISABLED counts as data saver being active.
     */
    private fun isDataSaverActive(connectivityManager: ConnectivityManager): Boolean =
        connectivityManager.restrictBackgroundStatus != ConnectivityManager.RESTRICT_BACKGROUND_STATUS_DISABLED

    /**
     * Tracks every network matched by the request below, not only the default one. After each
     * callback it emits a snapshot of all currently known connections.
     */
    @SuppressLint("CheckResult")
    private fun getConnectionsFlow(connectivityManager: ConnectivityManager): Flow<Set<Connection>> =
        callbackFlow {
            // Keyed by networkHandle. LinkedHashMap keeps the order in which handles were first
            // inserted, because replacing the value for an existing key does not move it. That
            // order is the order firstOrNull sees in activeConnectionFlow.
            val networkMap = LinkedHashMap<Long, Connection>()
            val networkCallback =
                object : ConnectivityManager.NetworkCallback() {
                    override fun onCapabilitiesChanged(
                        network: Network,
                        capabilities: NetworkCapabilities,
                    ) {
                        // isActive is evaluated only for the network whose capabilities just
                        // changed, by comparing its handle with the current activeNetwork. Other
                        // entries keep the isActive value from their own last callback. A null
                        // activeNetwork makes the entry inactive.
                        networkMap[network.networkHandle] = asConnection(
                            capabilities = capabilities,
                            id = network.networkHandle.toString(),
                            isActive = connectivityManager.activeNetwork?.let { activeNetwork ->
                                network.networkHandle == activeNetwork.networkHandle
                            } ?: false,
                        )

                        // toSet copies the map's values, so later changes to networkMap do not
                        // alter a set that was already emitted.
                        trySend(networkMap.values.toSet())
                    }

                    // Removes the lost network and emits the remaining connections. The emitted
                    // set is empty if it was the last one.
                    override fun onLost(network: Network) {
                        networkMap.remove(network.networkHandle)
                        trySend(networkMap.values.toSet())
                    }

                    // Clears every tracked network and emits an empty set.
                    override fun onUnavailable() {
                        networkMap.clear()
                        trySend(emptySet())
                    }
                }

            // Registers with a request built with no added criteria. Callbacks arrive until the
            // flow's collection ends.
            connectivityManager.registerNetworkCallback(
                NetworkRequest.Builder().build(),
                networkCallback,
            )

            // Unregisters on cancellation. The distinctUntilChanged below drops a snapshot equal
            // to the previous one, for example a capability change that rebuilt an identical
            // Connection.
            awaitClose { connectivityManager.unregisterNetworkCallback(networkCallback) }
        }.distinctUntilChanged()

    /**
     * Builds the connection set synchronously by querying the system directly. It provides
     * connectionsFlow's initial value before the callback flow has emitted anything. Networks
     * whose capabilities come back null are skipped.
     */
    private fun getCurrentConnections(connectivityManager: ConnectivityManager): Set<Connection> =
        try {
            connectivityManager
                .allNetworks
                .mapNotNull { network ->
                    connectivityManager.getNetworkCapabilities(network)?.let { capabilities ->
                        asConnection(
                            capabilities = capabilities,
                            id = network.networkHandle.toString(),
                            isActive = connectivityManager.activeNetwork?.let { activeNetwork ->
                                network.networkHandle == activeNetwork.networkHandle
                            } ?: false,
                        )
                    }
                }.toSet()
        } catch (_: Exception) {
            // Any exception while querying the manager yields an empty set instead of failing
            // construction.
            emptySet()
        }

    /**
     * Maps the platform capabilities into a Connection with its type, its per-network constraints
     * and an optional speed. Device-wide constraints are added later by withDeviceConstraints.
     */
    private fun asConnection(
        capabilities: NetworkCapabilities,
        id: String,
        isActive: Boolean,
    ): Connection =
        Connection(
            id = id,
            type = asConnectionType(capabilities),
            isActive = isActive,
            constraints = buildSet {
                // A network counts as metered whenever it lacks the NOT_METERED capability.
                if (!capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED)) {
                    add(NetworkConstraint.METERED)
                }
                // Bandwidth constrained requires all three conditions: the platform supports the
                // capability, the network lacks NOT_BANDWIDTH_CONSTRAINED, and the network uses
                // satellite transport. asConnectivity applies the same rule.
                if (BANDWIDTH_CONSTRAINED_CONNECTIONS_SUPPORTED &&
                    !capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_BANDWIDTH_CONSTRAINED) &&
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_SATELLITE)
                ) {
                    add(NetworkConstraint.BANDWIDTH_CONSTRAINED)
                }
            },
            speed = NetworkSpeed(
                downstreamSpeed = capabilities.linkDownstreamBandwidthKbps.toUInt(),
                upstreamSpeed = capabilities.linkUpstreamBandwidthKbps.toUInt(),
            ).takeIf {
                // Speed is null only when both link bandwidths are 0 or below. Example: downstream
                // 0 and upstream 500 gives a NetworkSpeed of 0 down and 500 up, while 0 and 0
                // gives null.
                capabilities.linkDownstreamBandwidthKbps > 0 || capabilities.linkUpstreamBandwidthKbps > 0
            },
        )

    /**
     * Transports are checked in a fixed order, and the first match wins. A network reporting both
     * Wi-Fi and cellular transport is therefore classified as Wifi.
     */
    @SuppressLint("MissingPermission")
    private fun asConnectionType(capabilities: NetworkCapabilities): ConnectionType =
        when {
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> ConnectionType.Wifi
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {
                // The label comes from the device's current data network type, not from this
                // network's own capabilities. Without a TelephonyManager the label is "Unknown".
                ConnectionType.Cellular(
                    label = telephonyManager?.cellularNetworkTypeName() ?: "Unknown",
                )
            }
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> ConnectionType.Ethernet
            // Satellite transport is only checked from Android S on. On older versions such a
            // network falls through to Unknown.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_SATELLITE) ->
                ConnectionType.Satellite
            else -> ConnectionType.Unknown
        }

    /**
     * Looks up the current data network type code in CELLULAR_NETWORK_TYPE_NAMES. A
     * SecurityException, raised when reading the type is not permitted, yields "Unknown".
     */
    @SuppressLint("MissingPermission")
    private fun TelephonyManager.cellularNetworkTypeName(): String =
        @Suppress("ktlint:standard:max-line-length")
        try {
            // Any code that is not in the map, such as an unknown type, also yields "Unknown".
            CELLULAR_NETWORK_TYPE_NAMES[dataNetworkType] ?: "Unknown"
        } catch (_: SecurityException) {
            "Unknown"
        }

    /**
     * Follows only the system default network through registerDefaultNetworkCallback. It starts
     * with a synchronous snapshot so that collectors get a value before the first callback
     * arrives.
     */
    private fun getConnectivityFlow(connectivityManager: ConnectivityManager): Flow<Connectivity> =
        callbackFlow {
            // Holds the networks whose last reported capabilities counted as connected. onLost
            // uses it to decide whether anything connected is left.
            val connectedNetworks = mutableSetOf<Network>()

            // Emit the current connectivity state first.
            trySend(getConnectivity(connectivityManager))

            val defaultCallback =
                object : ConnectivityManager.NetworkCallback() {
                    override fun onCapabilitiesChanged(
                        network: Network,
                        networkCapabilities: NetworkCapabilities,
                    ) {
                        // Every capability change is emitted, including one that reports the
                        // network as not connected. The set is updated first so that a later
                        // onLost sees the current state.
                        val connectivity = asConnectivity(networkCapabilities)
                        when {
                            connectivity.connected -> connectedNetworks.add(network)
                            else -> connectedNetworks.remove(network)
                        }
                        trySend(connectivity)
                    }

                    // Example: Wi-Fi and cellular were both reported as connected and Wi-Fi is
                    // lost. Cellular remains in the set, so nothing is emitted, and the last
                    // emitted state stands until the next capability change.
                    override fun onLost(network: Network) {
                        connectedNetworks.remove(network)
                        if (connectedNetworks.isEmpty()) {
                            // Only report a loss once no connected network is left.
                            trySend(NOT_CONNECTED)
                        }
                    }

                    // No default network could be found, so not-connected is reported directly.
                    override fun onUnavailable() {
                        trySend(NOT_CONNECTED)
                    }
                }

            // Unregistered in awaitClose. The distinctUntilChanged below suppresses repeated equal
            // Connectivity values, such as two identical capability updates.
            connectivityManager.registerDefaultNetworkCallback(defaultCallback)

            awaitClose { connectivityManager.unregisterNetworkCallback(defaultCallback) }
        }.distinctUntilChanged()

    /**
     * A bandwidth constrained connection is only reported as connected once
     * [bandwidthConstrainedConnectionAccessFlow] is `true`; while it is `null` or `false`,
     * it is reported as not connected.
     */
    private fun adjustForBandwidthConstrainedConnectionAccess(
        connectivity: Connectivity,
        bandwidthConstrainedConnectionAccess: Boolean? = bandwidthConstrainedConnectionAccessFlow.value,
    ): Connectivity =
        if (connectivity.bandwidthConstrained && bandwidthConstrainedConnectionAccess != true) {
            // Example: a satellite connection reported as connected=true while the access flow is
            // null becomes connected=false. Its metered and bandwidthConstrained fields are kept.
            connectivity.copy(connected = false)
        } else {
            connectivity
        }

    /**
     * Reads the current default network synchronously. It provides the initial values and the
     * first emission of getConnectivityFlow.
     */
    @SuppressLint("MissingPermission")
    private fun getConnectivity(connectivityManager: ConnectivityManager): Connectivity =
        try {
            // checkNotNull throws IllegalStateException when there is no active network or no
            // capabilities. The catch below turns either case into NOT_CONNECTED.
            val network = checkNotNull(connectivityManager.activeNetwork)
            val capabilities = checkNotNull(connectivityManager.getNetworkCapabilities(network))
            asConnectivity(capabilities)
        } catch (_: IllegalStateException) {
            NOT_CONNECTED
        }

    /**
     * connected requires every capability in CONNECTED_NETWORK_CAPABILITIES. Metered and bandwidth
     * constrained follow the same rules as asConnection.
     */
    private fun asConnectivity(capabilities: NetworkCapabilities): Connectivity =
        Connectivity(
            connected = capabilities.includes(CONNECTED_NETWORK_CAPABILITIES),
            metered = !capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED),
            bandwidthConstrained = BANDWIDTH_CONSTRAINED_CONNECTIONS_SUPPORTED &&
                !capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_BANDWIDTH_CONSTRAINED) &&
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_SATELLITE),
        )

    /**
     * True only when every listed capability is present. An empty collection would give true, but
     * CONNECTED_NETWORK_CAPABILITIES always contains at least INTERNET and NOT_RESTRICTED.
     */
    private fun NetworkCapabilities.includes(required: Collection<Int>): Boolean =
        required.all { capability ->
            hasCapability(capability)
        }

    companion object {
        /** Mapping from cellular network type to friendly name. */
        private val CELLULAR_NETWORK_TYPE_NAMES = mapOf(
            TelephonyManager.NETWORK_TYPE_GPRS to "GPRS",
            TelephonyManager.NETWORK_TYPE_EDGE to "EDGE",
            TelephonyManager.NETWORK_TYPE_UMTS to "UMTS",
            TelephonyManager.NETWORK_TYPE_CDMA to "CDMA",
            TelephonyManager.NETWORK_TYPE_EVDO_0 to "EVDO_0",
            TelephonyManager.NETWORK_TYPE_EVDO_A to "EVDO_A",
            TelephonyManager.NETWORK_TYPE_1xRTT to "1xRTT",
            TelephonyManager.NETWORK_TYPE_HSDPA to "HSDPA",
            TelephonyManager.NETWORK_TYPE_HSUPA to "HSUPA",
            TelephonyManager.NETWORK_TYPE_HSPA to "HSPA",
            TelephonyManager.NETWORK_TYPE_IDEN to "IDEN",
            TelephonyManager.NETWORK_TYPE_EVDO_B to "EVDO_B",
            TelephonyManager.NETWORK_TYPE_LTE to "LTE",
            TelephonyManager.NETWORK_TYPE_EHRPD to "EHRPD",
            TelephonyManager.NETWORK_TYPE_HSPAP to "HSPAP",
            TelephonyManager.NETWORK_TYPE_GSM to "GSM",
            TelephonyManager.NETWORK_TYPE_TD_SCDMA to "TD_SCDMA",
            TelephonyManager.NETWORK_TYPE_IWLAN to "IWLAN",
            TelephonyManager.NETWORK_TYPE_NR to "NR",
        )

        /** Requires Android R and extension level 16 of the Android 14 SDK extensions. */
        private val BANDWIDTH_CONSTRAINED_CONNECTIONS_SUPPORTED =
            @Suppress("KotlinConstantConditions")
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R &&
                SdkExtensions.getExtensionVersion(Build.VERSION_CODES.UPSIDE_DOWN_CAKE) >= 16

        /** Capabilities required for a connection to count as connected. */
        private val CONNECTED_NETWORK_CAPABILITIES = setOfNotNull(
            // Added in Android P.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                NetworkCapabilities.NET_CAPABILITY_FOREGROUND
            } else {
                // setOfNotNull drops this null, so before Android P only INTERNET and
                // NOT_RESTRICTED are required for a network to count as connected.
                null
            },
            NetworkCapabilities.NET_CAPABILITY_INTERNET,
            NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED,
            // Added in Android P.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                NetworkCapabilities.NET_CAPABILITY_NOT_SUSPENDED
            } else {
                null
            },
        )

        /**
         * Returned when there is no default network or no capabilities for it, when the last
         * connected default network is lost, and when no network is available.
         */
        private val NOT_CONNECTED = Connectivity(
            connected = false,
            metered = false,
            bandwidthConstrained = false,
        )
    }
}
