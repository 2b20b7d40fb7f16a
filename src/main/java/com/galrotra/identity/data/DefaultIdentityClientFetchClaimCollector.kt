/*
 * Turns each token update into one ID-token claim, wrapped in a single-key JSON object string, for
 * the downstream collector. The second dot-separated segment of the token is base64url-decoded,
 * parsed as a JSON object and searched through the client's claim lookup. Null is emitted when
 * there is no ID token, no payload segment or no matching claim.
 */
package com.galrotra.identity.data

import com.galrotra.core.log.Log
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import java.util.concurrent.CancellationException
import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi

@OptIn(ExperimentalEncodingApi::class)
internal class DefaultIdentityClientFetchClaimCollector(
    private val unsafeFlow: FlowCollector<String?>,
    private val client: DefaultIdentityClient,
    private val claimKey: String,
) : FlowCollector<AuthTokens?> {
    // Decodes the ID token's JWT payload and emits the claim wrapped in a JSON object string, or null.
    override suspend fun emit(value: AuthTokens?) {
        val claimValue = try {
            val idToken = value?.idToken
            if (idToken == null) {
                null
            } else {
                // Index 1 is the payload, so a token with no dot yields null here instead of
                // throwing.
                val encodedPayload = idToken.split(".").getOrNull(1)
                if (encodedPayload == null) {
                    null
                } else {
                    // Padding is accepted but not required, because JWT segments normally leave it
                    // out.
                    val decodedPayload = Base64.UrlSafe
                        .withPadding(Base64.PaddingOption.ABSENT_OPTIONAL)
                        .decode(encodedPayload)
                        .decodeToString()
                    val payloadObj = Json.parseToJsonElement(decodedPayload).jsonObject
                    val targetClaim = client.findClaimInJson(payloadObj, claimKey)
                    if (targetClaim != null) {
                        // With claimKey "role", this gives a string such as {"role":"admin"}.
                        buildJsonObject {
                            put(claimKey, targetClaim)
                        }.toString()
                    } else {
                        null
                    }
                }
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so that the broad catch below does not swallow it.
            throw e
        } catch (e: Exception) {
            // Any decode or parse failure is logged and emitted as null, and the flow keeps
            // running.
            Log.e("Failed to fetch claim", e, tag = "Identity")
            null
        }
        unsafeFlow.emit(claimValue)
    }
}
