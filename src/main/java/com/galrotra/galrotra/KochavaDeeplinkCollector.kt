/*
 * Feeds each deep link string from a flow into the activity's intent and routes it when a
 * destination resolves.
 */
package com.galrotra.galrotra

import android.net.Uri
import com.galrotra.galrotra.deeplinking.DeepLinkingConstants
import kotlinx.coroutines.flow.FlowCollector

class KochavaDeeplinkCollector(
    private val activity: MainActivity
) : FlowCollector<String?> {
    override suspend fun emit(kochavaDeeplink: String?) {
        kochavaDeeplink?.let { deepLinkUrl ->
            activity.intent.data= Uri.parse(deepLinkUrl)
            // The intent data is overwritten first, so the destination comes from the new link;
            // null emissions and unresolved links do nothing.
            val scheme = activity.getString(R.string.custom_scheme)
            val destination = DeepLinkingConstants.getDestination(activity.intent, scheme)
            destination?.let { dest ->
                activity.deepLinkMainComponent.handleDeepLink(dest, activity.intent)
            }
        }
    }

}
