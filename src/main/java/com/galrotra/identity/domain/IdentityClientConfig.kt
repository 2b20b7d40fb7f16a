package com.galrotra.identity.domain

import android.net.Uri
import androidx.core.net.toUri

/**
 * Configuration for the Identity client.
 */
public interface IdentityClientConfig {

    /**
     * The identity client id
     */
    public val clientId: String

    /**
     * The identity environment
     */
    public val environment: String

    /**
     * The host name for the redirect uri
     */
    public val redirectUriHost: String

    /**
     * The base identity url for this environment
     */
    public val baseUrl: String get() = if (environment.contains("prod")) {
        "https://identity.mapsvendor.example"
    } else {
        "https://identity.$environment.mapsvendor.example"
    }
}

/**
 * The redirect uri for this environment
 */
public fun IdentityClientConfig.getRedirectUri(): Uri = "auth://$redirectUriHost".toUri()
