/*
 * Builds a SplitClient from an API token and matching key, using the Android context supplied at
 * construction.
 */
package com.galrotra.data.featuregate.impl.split

import android.content.Context
import io.split.android.client.SplitClient
import io.split.android.client.SplitFactoryBuilder
import io.split.android.client.api.Key

class DefaultSplitClientProvider(private val context: Context) : SplitClientProvider {

    override fun buildSplitClient(apiToken: String, matchingKey: String): SplitClient {
        // A blank or empty matching key becomes "unknown", so a client is still built.
        return SplitFactoryBuilder.build(apiToken, Key(matchingKey.ifBlank { "unknown" }, null), context).client()
    }
}
