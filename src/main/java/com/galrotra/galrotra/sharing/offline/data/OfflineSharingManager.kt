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

    fun sendContent(sharePayload: SharePayload, deviceID: String)
    fun startDiscovery(timeout: Long, updateInterval: Long)
    fun stopDiscovery()
    fun receiverActedOnShare(accepted: Boolean)
    fun startAdvertising(timeout: Long, updateInterval: Long)
    fun stopAdvertising()
}
