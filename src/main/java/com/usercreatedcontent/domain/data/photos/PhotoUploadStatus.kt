package com.usercreatedcontent.domain.data.photos

/** LOCAL: only on this device; UPLOADED: sent by this device; SERVER_DEFINITION: known from the server. */
enum class PhotoUploadStatus { LOCAL, UPLOADED, SERVER_DEFINITION }
