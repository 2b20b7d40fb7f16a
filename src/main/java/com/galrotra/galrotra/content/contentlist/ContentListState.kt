package com.galrotra.galrotra.content.contentlist

import com.galrotra.galrotra.content.contentlist.shared.state.ContentListInfo

/**
 * State of the content list.
 *
 * @property loading: Whether the content list is loading.
 * @property contentListInfo: Object containing additional information necessary to render a content list.
 **/
data class ContentListState(
    val contentListInfo: ContentListInfo = ContentListInfo(),
    val loading: Boolean = false
)
