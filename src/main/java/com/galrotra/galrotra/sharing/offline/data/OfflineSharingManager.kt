package com.galrotra.galrotra.sharing.offline.data

import com.galrotra.galrotra.sharing.domain.HelpBundle
import com.galrotra.galrotra.sharing.domain.SharePayload
import com.galrotra.galrotra.sharing.offline.domain.OfflineSharingDevice
import kotlinx.coroutines.flow.SharedFlow

/** Sharing with devices nearby, without a network: advertise, discover, send and answer shares. */
interface OfflineSharingManager {
    val requiredPermissions: List<String>
    val remoteDevices: SharedFlow<List<OfflineSharingDevice>>
    val receivedContent: SharedFlow<OfflineShare>
    val remainingServiceMillis: SharedFlow<Long>
    val helpBundle: HelpBundle?

    fun sendContent(payload: SharePayload, deviceId: String)
    fun startDiscovery(timeout: Long = SERVICE_TIMEOUT_MILLIS, updateInterval: Long = SERVICE_UPDATE_MILLIS)
    fun stopDiscovery()
    fun receiverActedOnShare(accepted: Boolean)
    fun startAdvertising(timeout: Long = SERVICE_TIMEOUT_MILLIS, updateInterval: Long = SERVICE_UPDATE_MILLIS)
    fun stopAdvertising()

    companion object {
        /** How long advertising or discovery runs before it times out, and how often the time left is reported. */
        const val SERVICE_TIMEOUT_MILLIS = 5 * 60 * 1000L
        const val SERVICE_UPDATE_MILLIS = 1000L
    }
}
