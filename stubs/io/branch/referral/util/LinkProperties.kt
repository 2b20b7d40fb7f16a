/*
 * Stand-in for the Branch SDK's io.branch.referral.util.LinkProperties (not served here): the feature and campaign
 * a short link is made for.
 */
package io.branch.referral.util

class LinkProperties {
    var feature: String? = null
        private set
    var campaign: String? = null
        private set

    fun setFeature(feature: String?): LinkProperties = apply { this.feature = feature }

    fun setCampaign(campaign: String?): LinkProperties = apply { this.campaign = campaign }
}
