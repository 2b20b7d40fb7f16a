package com.galrotra.data.featureaccess

/**
 * The local override key to check against.
 */
interface LocalOverrideAccessData: FeatureAccessData {
    /**
     * Separate from featureGateKey, so one object may supply both keys.
     */
    val localOverrideKey: String
}
