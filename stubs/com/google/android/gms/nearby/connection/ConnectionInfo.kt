// Stands in for Google Play services' Nearby Connections API (com.google.android.gms:play-services-nearby), not on the
// class path here.
package com.google.android.gms.nearby.connection

/** What a connecting endpoint tells about itself. */
class ConnectionInfo(val endpointInfo: ByteArray)
