package com.usercreatedcontent.ui.base.events

import com.usercreatedcontent.ui.core.data.UIEvent

/** Show the content's photos full screen, starting at [initialIndex]. */
data class ViewPhotoGallery(
    val contentName: String,
    val metaDataContent: String,
    val initialIndex: Int,
    val photoUrls: List<String>,
) : UIEvent
