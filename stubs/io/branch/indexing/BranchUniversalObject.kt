/*
 * Stand-in for the Branch SDK's io.branch.indexing.BranchUniversalObject (io.branch.sdk.android:library, not served
 * here): the content a Branch short link points to. There is no Branch link service: the link is made from its own
 * data (canonical id, feature, campaign and the custom metadata), which a session opened with it hands back (Branch).
 */
package io.branch.indexing

import android.content.Context
import android.net.Uri
import io.branch.referral.Branch
import io.branch.referral.util.ContentMetadata
import io.branch.referral.util.LinkProperties

class BranchUniversalObject {
    enum class CONTENT_INDEX_MODE { PUBLIC, PRIVATE }

    var canonicalIdentifier: String? = null
        private set
    var indexMode = CONTENT_INDEX_MODE.PUBLIC
        private set
    var imageUrl: String? = null
        private set
    var metadata = ContentMetadata()
        private set

    fun setCanonicalIdentifier(id: String?): BranchUniversalObject = apply { canonicalIdentifier = id }

    fun setContentIndexingMode(mode: CONTENT_INDEX_MODE): BranchUniversalObject = apply { indexMode = mode }

    fun setContentImageUrl(url: String?): BranchUniversalObject = apply { imageUrl = url }

    fun setContentMetadata(metadata: ContentMetadata): BranchUniversalObject = apply { this.metadata = metadata }

    fun generateShortUrl(context: Context, properties: LinkProperties, listener: Branch.BranchLinkCreateListener) {
        val link = Uri.Builder().scheme("https").authority(Branch.LINK_HOST).path("/")
        listOf("\$canonical_identifier" to canonicalIdentifier, "~feature" to properties.feature, "~campaign" to properties.campaign)
            .forEach { (key, value) -> if (value != null) link.appendQueryParameter(key, value) }
        metadata.customMetadata.forEach { (key, value) -> link.appendQueryParameter(key, value) }
        listener.onLinkCreate(link.build().toString(), null)
    }
}
