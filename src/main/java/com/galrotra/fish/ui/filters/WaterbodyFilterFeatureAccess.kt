/*
 * Turns a feature-access claim into a Boolean flow saying whether waterbody filters are enabled.
 * The controller is asked for the claim's access state under a claims key. The third component of
 * each emission is read as a JSON payload, and its "waterbody_filters" field is decoded. Repeated
 * equal results are dropped, so collectors see only changes.
 */
package com.galrotra.fish.ui.filters

import com.galrotra.core.log.Log
import com.galrotra.data.featureaccess.ClaimsAccessData
import com.galrotra.data.featureaccess.FeatureAccess
import com.galrotra.data.featureaccess.FeatureAccessController
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

class WaterbodyFilterFeatureAccess(private val centralFeatureAccessController: FeatureAccessController) :
    FeatureAccess<Boolean> {

    /**
     * Default Json rejects unknown keys and missing fields, so a payload with extra or absent
     * fields fails to decode.
     */
    @Serializable
    private data class WaterbodyFilterClaimData(
        @SerialName("waterbody_filters")
        val waterbodyFilters: Boolean
    )

    /**
     * The claims key is the same string as the payload's field name.
     */
    private val accessData = object : ClaimsAccessData {
        override val claimsKey: String = "waterbody_filters"
    }

    // The claim's JSON payload decides access; a missing or malformed payload means no access.
    override fun accessState(): Flow<Boolean> =
        centralFeatureAccessController.getAccessStateBoolean(accessData)
            .map { (_, _, jsonValue) ->
                if (jsonValue != null) {
                    // kotlinx SerializationException extends IllegalArgumentException, so decode
                    // failures land in this catch.
                    try {
                        Json.decodeFromString<WaterbodyFilterClaimData>(jsonValue).waterbodyFilters
                    } catch (e: IllegalArgumentException) {
                        Log.e(
                            "Error decoding claims data, IllegalArgumentException jsonValue=$jsonValue",
                            throwable = e,
                            tag = "WaterbodyFilterFeatureAccess"
                        )
                        false
                    }
                } else {
                    false
                }
            }.distinctUntilChanged()

    companion object
}
