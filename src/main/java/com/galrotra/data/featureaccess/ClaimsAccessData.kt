package com.galrotra.data.featureaccess

/**
 * The claims key to check against.
 */
interface ClaimsAccessData: FeatureAccessData {
    /**
     * One data object can combine this with other access data interfaces.
     */
    val claimsKey: String
}
