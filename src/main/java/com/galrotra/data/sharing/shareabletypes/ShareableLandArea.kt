package com.galrotra.data.sharing.shareabletypes

import com.galrotra.data.sharing.ShareableContent
import com.galrotra.data.sharing.ShareableType
import com.galrotra.landareas.domain.model.LandArea

/** A land area to share, identified by its ulid. */
data class ShareableLandArea(val landArea: LandArea) : ShareableContent {
    override val type: ShareableType get() = ShareableType.LAND_AREA
    override val identifier: String get() = landArea.ulid
}
