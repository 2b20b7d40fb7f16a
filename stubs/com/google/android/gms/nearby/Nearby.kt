// Stands in for Google Play services' Nearby Connections API (com.google.android.gms:play-services-nearby), not on the
// class path here. The stand-in's radio is this process: endpoints that advertise a service id are found by
// clients that discover it, connect, and exchange payloads, all in memory.
package com.google.android.gms.nearby

import android.content.Context
import com.google.android.gms.nearby.connection.ConnectionsClient

object Nearby {
    private val clients = HashMap<Context, ConnectionsClient>()

    /** The connections client of [context] (one per context, as each context is one device here). */
    @JvmStatic
    fun getConnectionsClient(context: Context): ConnectionsClient = synchronized(clients) {
        clients.getOrPut(context) { ConnectionsClient() }
    }
}
