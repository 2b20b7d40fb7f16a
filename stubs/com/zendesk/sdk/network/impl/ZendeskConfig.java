// Stands in for the Zendesk support SDK's ZendeskConfig (com.zendesk:sdk, not served here): the
// SDK's entry point, handing out its providers and keeping who writes to support.
package com.zendesk.sdk.network.impl;

import com.zendesk.sdk.model.access.AnonymousIdentity;

public enum ZendeskConfig {
    INSTANCE;

    private final ProviderStore providerStore = new ProviderStore();
    private AnonymousIdentity identity;

    public ProviderStore provider() {
        return providerStore;
    }

    public void setIdentity(AnonymousIdentity identity) {
        this.identity = identity;
    }

    public AnonymousIdentity getIdentity() {
        return identity;
    }
}
