package com.galrotra.galrotra.sharing.offline.domain

import android.net.Uri
import com.galrotra.galrotra.sharing.domain.ShareSender

/** A device met over nearby sharing: its endpoint id, its user and their picture, and its share status. */
data class OfflineSharingDevice(
    val deviceID: String,
    val userID: String,
    val userDisplayName: String,
    val userProfilePicture: Uri?,
    val status: ReceiverDeviceStatus,
) {
    fun toShareSender(): ShareSender = ShareSender(userID, userDisplayName, userProfilePicture)
}
