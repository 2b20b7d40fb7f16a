// Stands in for Google Play services' Nearby Connections API (com.google.android.gms:play-services-nearby), not on the
// class path here.
package com.google.android.gms.nearby.connection

/** Told when a connection is asked for, settled and ended. */
abstract class ConnectionLifecycleCallback {
    abstract fun onConnectionInitiated(endpointId: String, connectionInfo: ConnectionInfo)
    abstract fun onConnectionResult(endpointId: String, result: ConnectionResolution)
    abstract fun onDisconnected(endpointId: String)
}
