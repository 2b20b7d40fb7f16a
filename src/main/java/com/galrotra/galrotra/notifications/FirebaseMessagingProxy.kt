package com.galrotra.galrotra.notifications

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.runBlocking

/** The app's push messages (Firebase Cloud Messaging): each is handed to the [FirebaseMessagingHandler]. */
@AndroidEntryPoint(FirebaseMessagingService::class)
class FirebaseMessagingProxy : Hilt_FirebaseMessagingProxy() {

    @Inject lateinit var handler: FirebaseMessagingHandler

    /** Runs on Firebase's worker thread, which waits until the message is handled. */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        runBlocking { handler.handleRemoteMessage(remoteMessage) }
    }

    companion object {
        /** The keys of a push message's data. */
        enum class RemoteMessageData(val key: String) {
            EVENT_NAME("event_name"),
        }
    }
}
