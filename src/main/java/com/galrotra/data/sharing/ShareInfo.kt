package com.galrotra.data.sharing

/** What a share holds, who made it, its link and whether the signed-in user may share it on, as read back from the sharing API. */
data class ShareInfo(
    val shareId: String,
    val shareSenderId: String,
    val entities: List<SharedEntity>,
    val link: ShareLink? = null,
    val canSignedInUserShare: Boolean? = null,
)
