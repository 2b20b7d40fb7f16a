/*
 * Reads and writes LayerPreferenceData as JSON text for DataStore. A file that fails to decode
 * gives empty preferences instead of an error, and cancellation is still passed on.
 */
package com.galrotra.galrotra.layers.simple

import androidx.datastore.core.Serializer
import com.galrotra.common.utils.CoroutineUtils
import java.io.InputStream
import java.io.OutputStream
import kotlinx.serialization.json.Json
import timber.log.Timber

/** JSON form of [LayerPreferenceData]; an unreadable file reads as no preferences. */
object LayerPreferenceDataSerializer : Serializer<LayerPreferenceData> {
    /**
     * A new empty instance on each get: no user, no subscription type, no layer choices.
     */
    override val defaultValue: LayerPreferenceData
        get() = LayerPreferenceData()

    override suspend fun readFrom(input: InputStream): LayerPreferenceData = try {
        Json.decodeFromString(LayerPreferenceData.serializer(), input.readBytes().decodeToString())
    } catch (exception: Exception) {
        // Rethrown first, so a cancelled read stops instead of being logged and replaced by
        // defaults.
        CoroutineUtils.rethrowIfCancelled(exception)
        Timber.e(exception)
        defaultValue
    }

    override suspend fun writeTo(t: LayerPreferenceData, output: OutputStream) {
        output.write(Json.encodeToString(LayerPreferenceData.serializer(), t).encodeToByteArray())
    }
}
