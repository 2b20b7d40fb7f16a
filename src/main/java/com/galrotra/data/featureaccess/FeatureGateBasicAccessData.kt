package com.galrotra.data.featureaccess

/**
 * The feature gate key to check against.
 */
interface FeatureGateBasicAccessData: FeatureAccessData {
    /**
     * The attributes variant extends this, adding evaluation attributes alongside the key.
     */
    val featureGateKey: String
}
