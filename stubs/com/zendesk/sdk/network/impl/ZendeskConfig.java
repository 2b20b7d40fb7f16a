// Stands in for the Zendesk support SDK's ZendeskConfig (com.zendesk:sdk, not served here): the
// SDK's entry point, handing out its providers.
package com.zendesk.sdk.network.impl;

public enum ZendeskConfig {
    INSTANCE;

    private final ProviderStore providerStore = new ProviderStore();

    public ProviderStore provider() {
        return providerStore;
    }
}
