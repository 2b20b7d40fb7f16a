/*
 * Runs offline sharing over Nearby Connections with the P2P_STAR strategy, in two roles. The
 * advertising side accepts connections from discovering devices, sends encoded share payloads to
 * them and reads their accept or decline replies. The discovering side requests connections,
 * receives shares and sends the reply, and both sides send their profile picture as a file payload
 * once connected. Remote devices live in remoteDeviceMap keyed by endpoint ID, and every change
 * republishes a snapshot through remoteDevices, while decoded shares go out through
 * receivedContent. A CountDownTimer bounds each session and publishes the remaining time; only one
 * session may run at once, because isServiceRunning just checks that the timer exists.
 */
package com.galrotra.galrotra.sharing.offline.data.nearby

import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.CountDownTimer
import androidx.core.net.toFile
import com.google.android.gms.nearby.Nearby
import com.google.android.gms.nearby.connection.AdvertisingOptions
import com.google.android.gms.nearby.connection.ConnectionInfo
import com.google.android.gms.nearby.connection.ConnectionLifecycleCallback
import com.google.android.gms.nearby.connection.ConnectionResolution
import com.google.android.gms.nearby.connection.DiscoveredEndpointInfo
import com.google.android.gms.nearby.connection.DiscoveryOptions
import com.google.android.gms.nearby.connection.EndpointDiscoveryCallback
import com.google.android.gms.nearby.connection.Payload
import com.google.android.gms.nearby.connection.PayloadCallback
import com.google.android.gms.nearby.connection.PayloadTransferUpdate
import com.google.android.gms.nearby.connection.Strategy
import com.galrotra.common.utils.isNotNullNorBlank
import com.galrotra.galrotra.R
import com.galrotra.galrotra.account.usecases.FetchAccountInfoUseCase
import com.galrotra.galrotra.account.usecases.UserInfoState
import com.galrotra.galrotra.sharing.domain.HelpBundle
import com.galrotra.galrotra.sharing.domain.SharePayload
import com.galrotra.galrotra.sharing.offline.data.OfflineShare
import com.galrotra.galrotra.sharing.offline.data.OfflineSharingManager
import com.galrotra.galrotra.sharing.offline.domain.OfflineSharingDevice
import com.galrotra.galrotra.sharing.offline.domain.OfflineSharingPayload
import com.galrotra.galrotra.sharing.offline.domain.ReceiverDeviceStatus
import com.galrotra.galrotra.sharing.offline.domain.usecases.DecodePayloadUseCase
import com.galrotra.galrotra.sharing.offline.domain.usecases.EncodePayloadUseCase
import com.squareup.moshi.Moshi
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import okio.buffer
import okio.internal.commonAsUtf8ToByteArray
import okio.source
import timber.log.Timber

/**
 * The scope runs all flow emissions and payload work; defaultDispatcher is used for device list
 * emissions and ioDispatcher for file sending and deletion.
 */
class NearbySharingManager(
    private val context: Context,
    private val scope: CoroutineScope,
    private val moshi: Moshi,
    private val encodePayload: EncodePayloadUseCase,
    private val decodePayload: DecodePayloadUseCase,
    private val fetchAccountInfo: FetchAccountInfoUseCase,
    private val defaultDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher
) : OfflineSharingManager {

    /**
     * No replay and no buffer, so a list emitted while nobody collects is dropped and a late
     * collector waits for the next change.
     */
    private val _remoteDevices: MutableSharedFlow<List<OfflineSharingDevice>> = MutableSharedFlow()

    override val remoteDevices: SharedFlow<List<OfflineSharingDevice>> = _remoteDevices.asSharedFlow()

    private val _receivedContent: MutableSharedFlow<OfflineShare> = MutableSharedFlow()
    override val receivedContent: SharedFlow<OfflineShare> = _receivedContent.asSharedFlow()

    /**
     * Starts at 0, meaning no session is running; as a StateFlow it conflates, so the repeated 0
     * emitted by stopServiceTimer and onFinish reaches collectors at most once.
     */
    private val _remainingServiceMillis = MutableStateFlow(0L)
    override val remainingServiceMillis: SharedFlow<Long> = _remainingServiceMillis.asSharedFlow()

    /**
     * Keyed by Nearby endpoint ID; addRemoteDevice keeps at most one entry per userID.
     */
    private val remoteDeviceMap: MutableMap<String, OfflineSharingDevice> = mutableMapOf()

    /**
     * Stays null until the init coroutine finishes, and stays null for good if account info is not
     * Valid; advertising, sending and receiving shares all return early while it is null.
     */
    private var localDevice: OfflineSharingDevice? = null

    private var nearbyTimer: CountDownTimer? = null

    private var _helpBundle: HelpBundle? = null

    /**
     * Built on first access and cached; a null result is not cached, so every access retries
     * buildHelpBundle.
     */
    override val helpBundle: HelpBundle?
        get() {
            if (_helpBundle == null) {
                _helpBundle = buildHelpBundle()
            }
            return _helpBundle
        }

    init {
        scope.launch {
            // Device model is used as the fallback user name unless blank, in which case the
            // string resource is used.
            val userNameFallback = Build.MODEL.takeIf { it.isNotNullNorBlank() } ?: context.resources.getString(R.string.share_item_no_name)
            // Only the first emission of the account flow is used; an empty flow gives null, which
            // falls into the else branch and leaves localDevice null.
            val localInfo = fetchAccountInfo(userNameFallback).firstOrNull().let {
                when (it) {
                    is UserInfoState.Valid -> {
                        // deviceID is left empty here because the local endpoint ID is never
                        // needed; the status is AVAILABLE.
                        it.value?.run {
                            OfflineSharingDevice(
                                deviceID = "",
                                userID = userId,
                                userDisplayName = fullName,
                                userProfilePicture = profilePicture?.let { uri -> Uri.fromFile(uri) },
                                status = ReceiverDeviceStatus.AVAILABLE
                            )
                        }
                    }

                    else -> {
                        null
                    }
                }
            }
            localDevice = localInfo
        }
    }

    /**
     * Parses the raw JSON resource, serializes it back to a string, replaces every occurrence of
     * the bundle's own appNameReplaceToken with the app name, then parses again, so the token is
     * replaced in every string field at once. Returns null if either parse yields null.
     */
    private fun buildHelpBundle(): HelpBundle? {
        val adapter = moshi.adapter(HelpBundle::class.java)

        return context.resources.openRawResource(R.raw.share_nearby_help).source().buffer().use { adapter.fromJson(it) }?.run {
            val json = adapter.toJson(this)
            val token = appNameReplaceToken
            val appName = context.getString(R.string.app_name)
            json.replace(token, appName)
        }?.run {
            adapter.fromJson(this)
        }
    }

    /**
     * Discovery only finds advertisers using the same ID, so both devices must run the same
     * package; for package "com.x" it is "com.x.OFFLINE_SHARING.V1".
     */
    private val serviceId: String
        get() = context.packageName + ".OFFLINE_SHARING.V1"

    private val isServiceRunning: Boolean
        get() = nearbyTimer != null

    override val requiredPermissions: List<String>
        get() = NearbyPermissions.requiredPermissions

    /**
     * Returns without sending when the local device is unknown; the log line runs first only to
     * record that case.
     */
    override fun sendContent(sharePayload: SharePayload, deviceID: String) {
        if (localDevice == null) {
            Timber.tag("OFFLINE_SHARING").d("Local info missing, unable to send share")
        }
        val local = localDevice ?: return

        // Devices already receiving, accepted or disconnected are skipped; an unknown deviceID has
        // a null status, which is not in the list, so the send still goes ahead.
        val invalidStatuses = listOf(ReceiverDeviceStatus.RECEIVING, ReceiverDeviceStatus.ACCEPTED, ReceiverDeviceStatus.DISCONNECTED)
        val deviceStatus = remoteDeviceMap[deviceID]?.status

        if (invalidStatuses.contains(deviceStatus)) {
            return
        }

        Timber.tag("OFFLINE_SHARING").d("sending ${sharePayload.content.size} items to device $deviceID")

        scope.launch {
            // Only the first encoded value is used; a null result sends nothing. The device is set
            // to RECEIVING before the send, so a repeated call for it returns early at the status
            // check.
            encodePayload(sharePayload, local.toShareSender()).firstOrNull()?.let { payload ->
                updateReceiverStatus(deviceID, ReceiverDeviceStatus.RECEIVING)
                // Sent as a UTF-8 BYTES payload, which the receiving side tells apart from the
                // picture FILE payload by type.
                val payloadString = moshi.adapter(OfflineSharingPayload::class.java).toJson(payload)

                Nearby.getConnectionsClient(context)
                    .sendPayload(deviceID, Payload.fromBytes(payloadString.commonAsUtf8ToByteArray()))
            }
        }
    }

    /**
     * timeout and updateInterval are milliseconds for the CountDownTimer. The timer is created
     * before the request but only started once discovery succeeds.
     */
    override fun startDiscovery(timeout: Long, updateInterval: Long) {
        if (isServiceRunning) {
            Timber.tag("OFFLINE_SHARING").e("Service already running, can't start discovery")
            return
        }

        // Creating the timer makes isServiceRunning true at once, so a second start while this
        // request is pending is rejected.
        setupServiceTimer(timeout, updateInterval)

        val serviceId = serviceId
        val options = DiscoveryOptions.Builder().setStrategy(Strategy.P2P_STAR).build()

        Timber.tag("OFFLINE_SHARING").d("Discovering with service id:$serviceId")

        Nearby.getConnectionsClient(context)
            .startDiscovery(serviceId, discoveryCallback, options)
            .addOnSuccessListener {
                Timber.tag("OFFLINE_SHARING").d("Discovery started!")
                startServiceTimer()
            }
            .addOnFailureListener {
                Timber.tag("OFFLINE_SHARING").e("Failed to start discovery: $it")
                // On failure the timer is cancelled and cleared, which lets a later start try
                // again.
                stopServiceTimer()
            }
    }

    /**
     * Besides stopping discovery, this disconnects every endpoint, clears the timer and deletes
     * all received profile pictures with the device list.
     */
    override fun stopDiscovery() {
        val connectionsClient = Nearby.getConnectionsClient(context)
        connectionsClient.stopDiscovery()
        connectionsClient.stopAllEndpoints()
        stopServiceTimer()
        clearDevices()
    }

    /**
     * Replies to the first device in the map, which on the discovering side is the device found by
     * discovery; the other side maps the flag to ACCEPTED or DECLINED in receiveShareResponse.
     */
    override fun receiverActedOnShare(accepted: Boolean) {
        val device = remoteDeviceMap.values.firstOrNull() ?: return

        val response = ReceiverShareResponse(accepted)
        val responseString = moshi.adapter(ReceiverShareResponse::class.java).toJson(response)

        Nearby.getConnectionsClient(context).sendPayload(device.deviceID, Payload.fromBytes(responseString.commonAsUtf8ToByteArray()))
    }

    override fun startAdvertising(timeout: Long, updateInterval: Long) {
        // Without local info this returns before the running check, so nothing is logged.
        val localInfo = localDevice ?: return

        if (isServiceRunning) {
            Timber.tag("OFFLINE_SHARING").e("Service already running, can't start advertising")
            return
        }

        setupServiceTimer(timeout, updateInterval)

        val serviceID = serviceId
        val options = AdvertisingOptions.Builder().setStrategy(Strategy.P2P_STAR).build()

        Timber.tag("OFFLINE_SHARING").d("Advertising with service id:$serviceID")

        // The local device JSON is the endpoint info, which discoverers decode in onEndpointFound
        // to list this device.
        Nearby.getConnectionsClient(context)
            .startAdvertising(
                encodeDeviceInfo(localInfo),
                serviceID,
                advertiseConnectionCallback,
                options
            )
            .addOnSuccessListener {
                Timber.tag("OFFLINE_SHARING").d("Advertising started!")
                startServiceTimer()
            }
            .addOnFailureListener {
                Timber.tag("OFFLINE_SHARING").e(it, "Failed to start advertising")
                // Clears the timer so a later start is not blocked by isServiceRunning.
                stopServiceTimer()
            }
    }

    override fun stopAdvertising() {
        val connectionsClient = Nearby.getConnectionsClient(context)
        connectionsClient.stopAdvertising()
        connectionsClient.stopAllEndpoints()
        stopServiceTimer()
        clearDevices()
    }

    /**
     * A device with the same userID under another endpoint ID is replaced: with map {"A": user1}
     * and a new "B" for user1, A's received picture is deleted, A is removed, then B is added and
     * the list emitted.
     */
    private fun addRemoteDevice(newDevice: OfflineSharingDevice) {
        remoteDeviceMap.values.firstOrNull { it.userID == newDevice.userID }
            ?.also { existingDevice ->
                deleteProfilePicture(existingDevice)
                remoteDeviceMap.remove(existingDevice.deviceID)
            }
        remoteDeviceMap[newDevice.deviceID] = newDevice
        emitRemoteDevices()
    }

    /**
     * Does nothing for an endpoint not in the map, so a late callback for a cleared device emits
     * nothing.
     */
    private fun updateReceiverStatus(deviceID: String, newStatus: ReceiverDeviceStatus) {
        remoteDeviceMap[deviceID]?.let { device ->
            remoteDeviceMap[deviceID] = device.copy(status = newStatus)
            emitRemoteDevices()
        }
    }

    private fun emitRemoteDevices() {
        // The snapshot is taken before launching so the emitted list matches the map at call time,
        // not after later changes.
        val devices = remoteDeviceMap.values.toList()
        scope.launch(defaultDispatcher) {
            _remoteDevices.emit(devices)
        }
    }

    /**
     * Does not replace a timer that already exists. With timeout 60000 and interval 1000, onTick
     * publishes the remaining milliseconds about once a second until onFinish.
     */
    private fun setupServiceTimer(timeout: Long, updateInterval: Long) {
        if (isServiceRunning) {
            return
        }

        nearbyTimer = object : CountDownTimer(timeout, updateInterval) {
            override fun onTick(millisRemaining: Long) {
                scope.launch {
                    _remainingServiceMillis.emit(millisRemaining)
                }
            }

            // Both roles are stopped whichever one was running, which also clears all devices and
            // pictures.
            override fun onFinish() {
                scope.launch {
                    _remainingServiceMillis.emit(0L)
                }
                stopAdvertising()
                stopDiscovery()
                nearbyTimer = null
            }
        }
    }

    private fun startServiceTimer() {
        nearbyTimer?.start()
    }

    /**
     * Publishing 0 tells collectors the session is over; the timer is set to null so a new session
     * may start.
     */
    private fun stopServiceTimer() {
        nearbyTimer?.cancel()
        nearbyTimer = null
        scope.launch { _remainingServiceMillis.emit(0L) }
    }

    private fun encodeDeviceInfo(deviceInfo: OfflineSharingDevice): ByteArray {
        return moshi.adapter(OfflineSharingDevice::class.java)
            .toJson(deviceInfo)
            .commonAsUtf8ToByteArray()
    }

    /**
     * The picture Uri in the decoded info is discarded; a remote picture is set only from a
     * received FILE payload. Any parse error is logged and gives null, so the endpoint is ignored.
     */
    private fun decodeDeviceInfo(deviceInfo: ByteArray?): OfflineSharingDevice? {
        deviceInfo ?: return null

        return try {
            moshi.adapter(OfflineSharingDevice::class.java)
                .fromJson(String(deviceInfo))
                ?.copy(userProfilePicture = null)
        } catch (e: Throwable) {
            Timber.tag("OFFLINE_SHARING").e("Unable to decode share nearby device info: $e")
            null
        }
    }

    /**
     * Parses the JSON synchronously, then decodes it with the local userID and emits the share in
     * a coroutine; the try covers only the parse, not the work inside the launched coroutine.
     */
    private fun receiveSharedPayload(device: OfflineSharingDevice, payload: Payload) {
        if (localDevice == null) {
            Timber.tag("OFFLINE_SHARING").d("Local info missing, unable to receive share")
        }
        val local = localDevice ?: return

        try {
            payload.asBytes()?.let { bytes ->
                moshi.adapter(OfflineSharingPayload::class.java)
                    .fromJson(String(bytes))?.let { sharePayload ->
                        scope.launch {
                            OfflineShare(
                                payload = decodePayload(sharePayload, local.userID),
                                sender = device.toShareSender()
                            ).also {
                                _receivedContent.emit(it)
                            }
                        }
                    }
            }
        } catch (e: Throwable) {
            Timber.tag("OFFLINE_SHARING").e("Unable to decode share nearby payload: $e")
        }
    }

    /**
     * A reply of accepted true sets the sender's entry to ACCEPTED, false sets DECLINED;
     * unparseable replies are only logged.
     */
    private fun receiveShareResponse(device: OfflineSharingDevice, payload: Payload) {
        try {
            payload.asBytes()?.let { bytes ->
                moshi.adapter(ReceiverShareResponse::class.java)
                    .fromJson(String(bytes))?.let { response ->
                        updateReceiverStatus(
                            device.deviceID,
                            if (response.accepted) ReceiverDeviceStatus.ACCEPTED else ReceiverDeviceStatus.DECLINED
                        )
                    }
            }
        } catch (e: Throwable) {
            Timber.tag("OFFLINE_SHARING").e("Unable to decode share response payload: $e")
        }
    }

    /**
     * Only devices still in the map are updated; a payload with no file sets the picture to null.
     */
    private fun receiveProfilePicture(device: OfflineSharingDevice, filePayload: Payload) {
        remoteDeviceMap[device.deviceID]?.let { current ->
            remoteDeviceMap[device.deviceID] = current.copy(
                userProfilePicture = filePayload.asFile()?.asUri()
            )
            emitRemoteDevices()
        }
    }

    /**
     * Runs on ioDispatcher; nothing is sent when the local device or its picture is missing.
     */
    private fun sendProfilePicture(deviceID: String) {
        scope.launch(ioDispatcher) {
            localDevice?.userProfilePicture?.toFile()?.let { file ->
                Nearby.getConnectionsClient(context).sendPayload(deviceID, Payload.fromFile(file))
            }
        }
    }

    /**
     * A found endpoint whose info cannot be decoded is skipped. A decoded one is listed, then a
     * connection is requested with the local info, but only when that info is loaded.
     */
    private val discoveryCallback = object : EndpointDiscoveryCallback() {
        override fun onEndpointFound(endpointID: String, info: DiscoveredEndpointInfo) {
            val remoteDeviceInfo = decodeDeviceInfo(info.endpointInfo)?.copy(deviceID = endpointID)
                ?: return

            Timber.tag("OFFLINE_SHARING").d("Discovery found remote device:$remoteDeviceInfo")
            addRemoteDevice(remoteDeviceInfo)

            val localInfo = localDevice ?: return

            Nearby.getConnectionsClient(context)
                .requestConnection(
                    encodeDeviceInfo(localInfo),
                    endpointID,
                    discoverConnectionCallbacks
                ).addOnSuccessListener {
                    Timber.tag("OFFLINE_SHARING").d("Discovery Connection established with $endpointID")
                }.addOnFailureListener {
                    Timber.tag("OFFLINE_SHARING").e("Discovery Failed to connect: $it")
                }
        }

        // Losing any one endpoint ends the whole discovery session and clears every listed device.
        override fun onEndpointLost(endpointID: String) {
            Timber.tag("OFFLINE_SHARING").d("Discovery lost endpoint $endpointID")
            stopDiscovery()
        }
    }

    private val discoverConnectionCallbacks = object : ConnectionLifecycleCallback() {
        // Every initiated connection is accepted without checking its info; payloads then go to
        // ReceiverPayloadListener.
        override fun onConnectionInitiated(endpointID: String, info: ConnectionInfo) {
            Nearby.getConnectionsClient(context)
                .acceptConnection(endpointID, ReceiverPayloadListener())
            Timber.tag("OFFLINE_SHARING").d("Discovery Connection Initiated ($endpointID)")
        }

        override fun onConnectionResult(endpointID: String, result: ConnectionResolution) {
            // The codes are the ones the log messages label; only success triggers sending the
            // local picture, the others are just logged.
            when (result.status.statusCode) {
                0 -> {
                    Timber.tag("OFFLINE_SHARING").d("Discovery Connection OK ($endpointID)")
                    sendProfilePicture(endpointID)
                }

                8004 -> {
                    Timber.tag("OFFLINE_SHARING").d("Discovery Connection Rejected ($endpointID)")
                }

                8003 -> {
                    Timber.tag("OFFLINE_SHARING").d("Discovery Connection Already Connected ($endpointID)")
                }

                13 -> {
                    Timber.tag("OFFLINE_SHARING").e("Discovery Connection result error ($endpointID)")
                }

                8007 -> {
                    Timber.tag("OFFLINE_SHARING").d("Discovery Connection Radio Error ($endpointID)")
                }

                else -> {
                    Timber.tag("OFFLINE_SHARING").e("Discovery Connection Unknown status ($endpointID)")
                }
            }
        }

        override fun onDisconnected(endpointID: String) {
            // Only the timer is cleared here, so isServiceRunning becomes false while discovery
            // and the device list are left as they are.
            stopServiceTimer()
        }
    }

    private val advertiseConnectionCallback = object : ConnectionLifecycleCallback() {
        // A requester whose info cannot be decoded is neither listed nor accepted; a decoded one
        // is listed and accepted with SenderPayloadListener.
        override fun onConnectionInitiated(endpointID: String, info: ConnectionInfo) {
            val remoteDeviceInfo = decodeDeviceInfo(info.endpointInfo)?.copy(deviceID = endpointID)
                ?: return

            Timber.tag("OFFLINE_SHARING").d("Advertiser Connected to remote device:$remoteDeviceInfo")
            addRemoteDevice(remoteDeviceInfo)

            Nearby.getConnectionsClient(context)
                .acceptConnection(endpointID, SenderPayloadListener())
        }

        override fun onConnectionResult(endpointID: String, result: ConnectionResolution) {
            when (result.status.statusCode) {
                0 -> {
                    Timber.tag("OFFLINE_SHARING").d("Advertise Connection OK ($endpointID)")
                    // The countdown is cancelled on a successful connection, so the session no
                    // longer ends on its own; the picture is sent afterwards.
                    stopServiceTimer()
                    sendProfilePicture(endpointID)
                }

                8004 -> {
                    Timber.tag("OFFLINE_SHARING").d("Advertise Connection Rejected ($endpointID)")
                }

                8003 -> {
                    Timber.tag("OFFLINE_SHARING").d("Advertise Connection Already Connected ($endpointID)")
                }

                13 -> {
                    Timber.tag("OFFLINE_SHARING").e("Advertise Connection error ($endpointID)")
                }

                8007 -> {
                    Timber.tag("OFFLINE_SHARING").d("Advertise Connection Radio Error ($endpointID)")
                }

                else -> {
                    Timber.tag("OFFLINE_SHARING").e("Advertise Connection Unknown status ($endpointID)")
                }
            }
        }

        override fun onDisconnected(endpointID: String) {
            // A device that already ACCEPTED keeps that status; any other known device is marked
            // DISCONNECTED, which also blocks further sendContent calls to it.
            remoteDeviceMap[endpointID]?.let {
                if (it.status != ReceiverDeviceStatus.ACCEPTED) {
                    updateReceiverStatus(endpointID, ReceiverDeviceStatus.DISCONNECTED)
                }
            }
        }
    }

    /**
     * Used on the discovering side: BYTES payloads are shares and FILE payloads are the sender's
     * picture; payloads from endpoints not in the map are dropped.
     */
    private inner class ReceiverPayloadListener : PayloadCallback() {
        override fun onPayloadReceived(endpointID: String, payload: Payload) {
            val remoteDevice = remoteDeviceMap[endpointID] ?: return
            Timber.tag("OFFLINE_SHARING").d("Receiver - payload received with type: ${payload.type}")

            when (payload.type) {
                Payload.Type.BYTES -> receiveSharedPayload(remoteDevice, payload)
                Payload.Type.FILE -> receiveProfilePicture(remoteDevice, payload)
                else -> Timber.tag("OFFLINE_SHARING").d("Receiver - payload received with unhandled type")
            }
        }

        /**
         * Transfer progress is not acted on by the receiving side.
         */
        override fun onPayloadTransferUpdate(endpointId: String, transferUpdate: PayloadTransferUpdate) {
            when (transferUpdate.status) {
                PayloadTransferUpdate.Status.IN_PROGRESS -> {
                    // receiving
                }

                PayloadTransferUpdate.Status.SUCCESS -> {
                    // received
                }

                PayloadTransferUpdate.Status.FAILURE -> {
                    // failed
                }

                PayloadTransferUpdate.Status.CANCELED -> {
                    // canceled
                }

                else -> {
                    // unknown
                }
            }
        }
    }

    /**
     * Used on the advertising side: BYTES payloads are accept or decline replies and FILE payloads
     * are the receiver's picture.
     */
    private inner class SenderPayloadListener : PayloadCallback() {
        override fun onPayloadReceived(endpointID: String, payload: Payload) {
            val remoteDevice = remoteDeviceMap[endpointID] ?: return
            Timber.tag("OFFLINE_SHARING").d("Sender - payload received with type: ${payload.type}")
            when (payload.type) {
                Payload.Type.BYTES -> receiveShareResponse(remoteDevice, payload)
                Payload.Type.FILE -> receiveProfilePicture(remoteDevice, payload)
                else -> Timber.tag("OFFLINE_SHARING").d("Receiver - payload received with unhandled type")
            }
        }

        override fun onPayloadTransferUpdate(endpointID: String, transferUpdate: PayloadTransferUpdate) {
            when (transferUpdate.status) {
                // Any failed or cancelled transfer to the endpoint, the profile picture included,
                // marks that device ERROR.
                PayloadTransferUpdate.Status.FAILURE,
                PayloadTransferUpdate.Status.CANCELED -> {
                    updateReceiverStatus(endpointID, ReceiverDeviceStatus.ERROR)
                }
                else -> {
                    // ignore other cases in the sender
                }
            }
        }
    }

    /**
     * Pictures are deleted before the map is cleared, since the Uris are read from the entries; an
     * empty list is then emitted.
     */
    private fun clearDevices() {
        remoteDeviceMap.values.forEach {
            deleteProfilePicture(it)
        }
        remoteDeviceMap.clear()
        emitRemoteDevices()
    }

    /**
     * Deletion runs on ioDispatcher through the content resolver with the stored Uri; a device
     * without a picture is left alone.
     */
    private fun deleteProfilePicture(device: OfflineSharingDevice) {
        device.userProfilePicture?.let { profilePictureUri ->
            scope.launch(ioDispatcher) {
                context.contentResolver.delete(profilePictureUri, null, null)
            }
        }
    }
}
