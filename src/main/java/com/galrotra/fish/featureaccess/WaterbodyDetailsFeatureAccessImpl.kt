/*
 * Turns the central controller's claim state for the "waterbody_detail" key into a Boolean flow.
 * The third component of each upstream value, a JSON string or null, is deduplicated and then
 * decoded into WaterbodyFilterClaimData. Null or undecodable input yields false.
 */
package com.galrotra.fish.featureaccess

import com.galrotra.core.log.Log
import com.galrotra.data.featureaccess.ClaimsAccessData
import com.galrotra.data.featureaccess.FeatureAccessController
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

class WaterbodyDetailsFeatureAccessImpl(
    private val centralFeatureAccessController: FeatureAccessController
) : WaterbodyDetailsFeatureAccess {
    
    /**
     * Tells the controller which claim to look up; this one instance is passed on every
     * accessState call.
     */
    private val accessData = object : ClaimsAccessData {
        override val claimsKey: String = "waterbody_detail"
    }

    /**
     * Deduplicating the raw string before decoding skips repeat parsing, but null and a false
     * claim both map to false, so false can still be emitted twice in a row.
     */
    override fun accessState(): Flow<Boolean> =
        centralFeatureAccessController.getAccessStateBoolean(
            accessData
        ).map {
            // Raw JSON claim value
            it.component3()
        }.distinctUntilChanged().map { jsonValue ->
            try {
                // Example: {"waterbody_detail":true} gives true, while a null value skips decoding
                // and gives false.
                jsonValue?.let { Json.decodeFromString<WaterbodyFilterClaimData>(it).waterbodyDetail } ?: false
            } catch (exception: IllegalArgumentException) {
                // SerializationException extends IllegalArgumentException, so malformed JSON, a
                // missing field or, under default Json settings, an unknown key lands here and is
                // logged with the raw value.
                Log.e(
                    "Error decoding claims data, IllegalArgumentException jsonValue=${jsonValue}",
                    exception,
                    tag = "WaterbodyDetailsFeatureAccessImpl"
                )
                false
            }
        }

    companion object

    /**
     * SerialName binds the property to the claim's snake_case JSON key.
     */
    @Serializable
    data class WaterbodyFilterClaimData(
        @SerialName("waterbody_detail") val waterbodyDetail: Boolean
    )
}
