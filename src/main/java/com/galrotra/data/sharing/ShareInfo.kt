package com.galrotra.data.sharing

/** What a share holds, who made it and its link, as read back from the sharing API. */
data class ShareInfo(
    val shareId: String,
    val shareSenderId: String,
    val entities: List<SharedEntity>,
    val link: ShareLink? = null,
)
