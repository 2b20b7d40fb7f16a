// Stands in for the Zendesk support SDK's ProviderStore (com.zendesk:sdk, not served here): the
// SDK's providers; here only the request provider.
package com.zendesk.sdk.network.impl;

import com.zendesk.sdk.network.RequestProvider;

public class ProviderStore {
    private final RequestProvider requestProvider = new RequestProvider();

    public RequestProvider requestProvider() {
        return requestProvider;
    }
}
