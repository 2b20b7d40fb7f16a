/*
 * Builds the in-dash map stylesheet address by filling the server URL resource with the API
 * environment and the provided version, then appending a fixed path.
 */
package com.galrotra.galrotra.map

import android.content.Context
import com.galrotra.galrotra.R
import com.galrotra.galrotra.api.APIDatasource

class IndashStylesheetUrl(
    private val context: Context,
    private val apiDatasource: APIDatasource,
    private val indashVersion: IndashVersionProvider,
) {

    val stylesheetUrl: String
        get() {
            // The value is recomputed on each read, so a changed environment or version shows up
            // on the next access; the environment fills the first placeholder and the version the
            // second.
            return context.getString(
                R.string.server_url,
                apiDatasource.apiEnvironment,
                indashVersion.version,
            ) + "stylesheet/indash"
        }

    companion object
}
