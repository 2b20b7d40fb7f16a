// Stands in for Google Play services' Nearby Connections API (com.google.android.gms:play-services-nearby), not on the
// class path here.
package com.google.android.gms.nearby.connection

import com.google.android.gms.common.api.Status

/** The outcome of a connection: status code 0 when both sides accepted. */
class ConnectionResolution(val status: Status)
