/*
 * Opens the HTTP connections for AppAuth through Firebase Performance instrumentation and tags
 * each one with the app version header.
 */
package com.galrotra.identity.data

import android.net.Uri
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import net.openid.appauth.connectivity.ConnectionBuilder
import java.net.HttpURLConnection
import java.net.URL

class IdentityConnectionBuilder(private val version: String) : ConnectionBuilder {
    override fun openConnection(uri: Uri): HttpURLConnection {
        // The cast needs an http or https URI, because only those schemes make URL.openConnection
        // return an HttpURLConnection.
        val connection = FirebasePerfUrlConnection.instrument(URL(uri.toString()).openConnection()) as HttpURLConnection
        // Tag each request with the app version.
        connection.setRequestProperty("onx-application-version", version)
        return connection
    }
}
