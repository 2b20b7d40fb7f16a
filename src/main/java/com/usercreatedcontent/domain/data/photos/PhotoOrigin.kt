package com.usercreatedcontent.domain.data.photos

/** Where a photo record came from: taken here, or received with a synced or shared markup. */
enum class PhotoOrigin { LOCAL, MARKUP_SYNC, MARKUP_SHARE }
