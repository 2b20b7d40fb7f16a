/*
 * Serializes a camping feature's origin, id, feature type and optional coordinates into one string
 * with the shared backcountry serializer. If encoding fails, it logs the error and returns null
 * instead of throwing.
 */
package com.galrotra.backcountry.camping.domain.usecase

import com.galrotra.backcountry.camping.domain.model.CampingKeys
import com.galrotra.backcountry.camping.domain.model.CampingOrigin
import com.galrotra.backcountry.common.util.backcountrySerializer
import com.galrotra.backcountry.map.domain.model.BackcountryMapFeature
import com.galrotra.core.log.Log
import com.galrotra.geometry.ONXPoint
import kotlinx.serialization.SerializationException

class EncodeCampingKeysUseCase {

    /**
     * When the caller leaves them out, origin defaults to the query card and coordinates to none.
     */
    operator fun invoke(
        id: String,
        featureType: BackcountryMapFeature,
        origin: CampingOrigin = CampingOrigin.QUERY_CARD,
        coordinates: ONXPoint? = null,
    ): String? = try {
        backcountrySerializer.encodeToString(
            serializer = CampingKeys.serializer(),
            value = CampingKeys(
                origin = origin,
                id = id,
                featureType = featureType,
                coordinates = coordinates,
            ),
        )
    } catch (e: SerializationException) {
        Log.e(
            "Failed to encode camping keys for ${featureType} with id: $id",
            e,
        )
        // A null result means encoding failed, so callers must handle a missing key string.
        null
    }
}
