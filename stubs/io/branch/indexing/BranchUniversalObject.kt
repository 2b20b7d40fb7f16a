/*
 * Stand-in for the Branch SDK's io.branch.indexing.BranchUniversalObject (io.branch.sdk.android:library, not served
 * here): the content a Branch short link points to. Plain stand-in: there is no Branch link service, so a short
 * link is never made and the listener is told so.
 */
package io.branch.indexing

import android.content.Context
import io.branch.referral.Branch
import io.branch.referral.BranchError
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
        listener.onLinkCreate(null, BranchError("Trouble creating a URL: no Branch link service", BranchError.ERR_BRANCH_NO_CONNECTIVITY))
    }
}
