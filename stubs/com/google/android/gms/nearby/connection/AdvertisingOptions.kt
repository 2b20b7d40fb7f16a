// Stands in for Google Play services' Nearby Connections API (com.google.android.gms:play-services-nearby), not on the
// class path here.
package com.google.android.gms.nearby.connection

/** Options of advertising: its strategy. */
class AdvertisingOptions private constructor(val strategy: Strategy?) {
    class Builder {
        private var strategy: Strategy? = null
        fun setStrategy(strategy: Strategy) = apply { this.strategy = strategy }
        fun build() = AdvertisingOptions(strategy)
    }
}
