// Stands in for Google Play services' Nearby Connections API (com.google.android.gms:play-services-nearby), not on the
// class path here.
package com.google.android.gms.nearby.connection

/** How devices connect; only the one-to-many star is used. */
class Strategy private constructor(val name: String) {
    companion object {
        @JvmField val P2P_STAR = Strategy("P2P_STAR")
    }
}
