/*
 * Turns an incoming push message's data map into a subscription event and publishes it on the
 * shared subscription event flow. When the event name key is missing, nothing happens, and an
 * unrecognized name is logged and dropped. Because emitEvent suspends, this handler can suspend
 * until the shared flow's collectors take the event.
 */
package com.galrotra.galrotra.notifications

import com.google.firebase.messaging.RemoteMessage
import com.galrotra.core.log.Log
import com.galrotra.galrotra.notifications.FirebaseMessagingProxy.Companion.RemoteMessageData
import org.json.JSONException

class FirebaseMessagingHandlerImpl(
    private val subscriptionEventsSharedFlow: SubscriptionEventsSharedFlow,
) : FirebaseMessagingHandler {

    override suspend fun handleRemoteMessage(remoteMessage: RemoteMessage) {
        val data = remoteMessage.data
        Log.d("handleRemoteMessage: data=$data", tag = "FCM_DEBUG")

        try {
            val eventName = data[RemoteMessageData.EVENT_NAME.key]
            Log.d("handleRemoteMessage: eventName=$eventName", tag = "FCM_DEBUG")
            eventName?.let {
                // Each of the seven known names maps to exactly one event, and matching is exact,
                // so any other spelling or case counts as unrecognized.
                val event = when (it) {
                    "expired_subscription" -> SubscriptionEvent.EXPIRED_PURCHASE
                    "renewed_subscription" -> SubscriptionEvent.RENEWED
                    "gifted_subscription" -> SubscriptionEvent.GIFTED
                    "purchased_product" -> SubscriptionEvent.PURCHASED_PRODUCT
                    "started_trial" -> SubscriptionEvent.STARTED_TRIAL
                    "expired_trial" -> SubscriptionEvent.EXPIRED_TRIAL
                    "redeemed_product" -> SubscriptionEvent.REDEMPTION
                    else -> {
                        Log.d("handleRemoteMessage: unrecognized event_name='$it'", tag = "FCM_DEBUG")
                        null
                    }
                }
                event?.let { subscriptionEventsSharedFlow.emitEvent(it) }
            }
        } catch (e: JSONException) {
            Log.e("handleRemoteMessage: JSONException", e, tag = "FCM_DEBUG")
        }
    }
}
