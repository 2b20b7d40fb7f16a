/*
 * Holds a token string and a trial-started flag, defaulting to an empty token and false.
 */
package com.galrotra.galrotra.retrofit.response

open class TokenResponse {
    val token = ""
    val trialStarted = false
}
