// Stand-in for Google Play services' AdvertisingIdClient (com.google.android.gms:play-services-ads-identifier, not
// served): there are no Play services to ask in this build, so it answers as a device without them does, with an
// IOException, and callers go on without an advertising id.
package com.google.android.gms.ads.identifier

import android.content.Context
import java.io.IOException

class AdvertisingIdClient {

    /** The advertising id and whether the user limited ad tracking. */
    class Info(val id: String?, val isLimitAdTrackingEnabled: Boolean)

    companion object {
        @JvmStatic
        fun getAdvertisingIdInfo(context: Context): Info =
            throw IOException("Google Play services are not available on ${context.packageName}'s device")
    }
}
