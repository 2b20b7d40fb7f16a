package com.usercreatedcontent.domain.data.photos

/** SERVER_DEFINITION: known from the server, file not fetched yet; DOWNLOADED: file is on the device. */
enum class PhotoDownloadStatus { SERVER_DEFINITION, DOWNLOADED }
