/*
 * Creates a SplitClient from an API token and a matching key.
 */
package com.galrotra.data.featuregate.impl.split

import io.split.android.client.SplitClient

interface SplitClientProvider {
    fun buildSplitClient(apiToken: String, matchingKey: String): SplitClient
}
