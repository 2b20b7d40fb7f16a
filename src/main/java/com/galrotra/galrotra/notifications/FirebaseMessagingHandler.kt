package com.galrotra.galrotra.notifications

import com.google.firebase.messaging.RemoteMessage

/** What the app does with a push message (FirebaseMessagingProxy hands each one on). */
interface FirebaseMessagingHandler {
    suspend fun handleRemoteMessage(remoteMessage: RemoteMessage)
}
