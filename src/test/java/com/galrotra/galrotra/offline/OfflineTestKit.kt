package com.galrotra.galrotra.offline

import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.startSignedIn
import com.galrotra.stubserver.AccountServer
import com.galrotra.stubserver.OfflineMapsService

/** Signs user-1 in against [server] (given an offline maps service), goes online and starts the app to its main screen. */
internal fun startWithOfflineMaps(server: AccountServer): MainActivity {
    server.offlineMapsService = OfflineMapsService()
    return startSignedIn(server.baseUrl)
}
