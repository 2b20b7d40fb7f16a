package com.galrotra.galrotra.utils.firstzoom.providers

import com.galrotra.geometry.ONXPoint
import com.galrotra.galrotra.account.subscription.StateRepository
import com.galrotra.galrotra.map.ONXGenericMap
import com.galrotra.galrotra.utils.firstzoom.FirstLocationProvider
import com.galrotra.galrotra.utils.firstzoom.RememberedCamera
import timber.log.Timber

/**
 * Sets the initial camera to the first subscribed state’s representative center.
 */
class StateLocationPlugin(
    private val stateRepository: StateRepository,
) : FirstLocationProvider {

    /**
     * Returns null when there is no subscribed state or the first code has no entry in
     * stateCodeToCenter.
     */
    override suspend fun fetchLocation(
        map: ONXGenericMap,
        defaultPitch: Double
    ): RememberedCamera? {
        // Only the first state from the repository is used, so its order decides which state wins.
        // An empty list gives null.
        val stateCode = stateRepository.getStates().firstOrNull()
        // The lookup is case-sensitive and every key is lowercase, so "MT" would miss and the
        // function would return null.
        val onx = stateCode?.let { stateCodeToCenter[it] } ?: return null

        Timber.d("Setting initial location from: state subscription")
        // Only the center and the pitch are set here. The other two camera fields stay null.
        return RememberedCamera(onx, null, defaultPitch, null)
    }
}

/**
 * Canonical USPS code → geographic center.
 */
val stateCodeToCenter: Map<String, ONXPoint> by lazy {
    // Built once on first access. It holds the 50 states plus "dc", so any other code (a
    // territory, for example) has no center.
    hashMapOf(
        "al" to ONXPoint(32.7794, -86.8287),   // Alabama
        "ak" to ONXPoint(64.0685, -152.2782),  // Alaska
        "az" to ONXPoint(34.2744, -111.6602),  // Arizona
        "ar" to ONXPoint(34.8938, -92.4426),   // Arkansas
        "ca" to ONXPoint(37.1841, -119.4696),  // California
        "co" to ONXPoint(38.9972, -105.5478),  // Colorado
        "ct" to ONXPoint(41.6219, -72.7273),  // Connecticut
        "de" to ONXPoint(38.9896, -75.5050),   // Delaware
        "dc" to ONXPoint(38.9101, -77.0147),   // District of Columbia
        "fl" to ONXPoint(28.6305, -82.4497),   // Florida
        "ga" to ONXPoint(32.6415, -83.4426),   // Georgia
        "hi" to ONXPoint(20.2927, -156.3737),  // Hawaii
        "id" to ONXPoint(44.3509, -114.6130),  // Idaho
        "il" to ONXPoint(40.0417, -89.1965),  // Illinois
        "in" to ONXPoint(39.8942, -86.2816),  // Indiana
        "ia" to ONXPoint(42.0751, -93.4960),   // Iowa
        "ks" to ONXPoint(38.4937, -98.3804),   // Kansas
        "ky" to ONXPoint(37.5347, -85.3021),   // Kentucky
        "la" to ONXPoint(31.0689, -91.9968),  // Louisiana
        "me" to ONXPoint(45.3695, -69.2428),  // Maine
        "md" to ONXPoint(39.0550, -76.7909),  // Maryland
        "ma" to ONXPoint(42.2596, -71.8083),  // Massachusetts
        "mi" to ONXPoint(44.3467, -85.4102),   // Michigan
        "mn" to ONXPoint(46.2807, -94.3053),   // Minnesota
        "ms" to ONXPoint(32.7364, -89.6678),  // Mississippi
        "mo" to ONXPoint(38.3566, -92.4580),  // Missouri
        "mt" to ONXPoint(47.0527, -109.6333),  // Montana
        "ne" to ONXPoint(41.5378, -99.7951),   // Nebraska
        "nv" to ONXPoint(39.3289, -116.6312),  // Nevada
        "nh" to ONXPoint(43.6805, -71.5811),  // New Hampshire
        "nj" to ONXPoint(40.1907, -74.6728),  // New Jersey
        "nm" to ONXPoint(34.4071, -106.1126),  // New Mexico
        "ny" to ONXPoint(42.9538, -75.5268),   // New York
        "nc" to ONXPoint(35.5557, -79.3877),   // North Carolina
        "nd" to ONXPoint(47.4501, -100.4659),  // North Dakota
        "oh" to ONXPoint(40.2862, -82.7937),  // Ohio
        "ok" to ONXPoint(35.5889, -97.4943),   // Oklahoma
        "or" to ONXPoint(43.9336, -120.5583),  // Oregon
        "pa" to ONXPoint(40.8781, -77.7996),  // Pennsylvania
        "ri" to ONXPoint(41.6762, -71.5562),  // Rhode Island
        "sc" to ONXPoint(33.9169, -80.8964),   // South Carolina
        "sd" to ONXPoint(44.4443, -100.2263),  // South Dakota
        "tn" to ONXPoint(35.8580, -86.3505),  // Tennessee
        "tx" to ONXPoint(31.4757, -99.3312),   // Texas
        "ut" to ONXPoint(39.3055, -111.6703),  // Utah
        "vt" to ONXPoint(44.0687, -72.6658),  // Vermont
        "va" to ONXPoint(37.5215, -78.8537),   // Virginia
        "wa" to ONXPoint(47.3826, -120.4472),  // Washington
        "wv" to ONXPoint(38.6409, -80.6227),  // West Virginia
        "wi" to ONXPoint(44.6243, -89.9941),   // Wisconsin
        "wy" to ONXPoint(42.9957, -107.5512),  // Wyoming
    )
}
