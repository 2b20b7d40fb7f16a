/*
 * Converts FilterData to and from JSON for an androidx DataStore, using the default
 * kotlinx.serialization Json configuration for both reading and writing. Decoding failures are
 * logged and rethrown as CorruptionException, which DataStore treats as corrupt data; other
 * exceptions pass through unchanged.
 */
package com.galrotra.fish.impl.filters

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import com.galrotra.core.log.Log
import com.galrotra.fish.filters.FilterData
import java.io.InputStream
import java.io.OutputStream
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.decodeFromStream
import kotlinx.serialization.json.encodeToStream

class FilterDataDataStoreSerializer : Serializer<FilterData> {

    /**
     * DataStore yields this when nothing has been stored yet.
     */
    override val defaultValue: FilterData = FilterData()

    override suspend fun readFrom(input: InputStream): FilterData =
        try {
            Json.decodeFromStream(FilterData.serializer(), input)
        } catch (e: SerializationException) {
            Log.e("Unable to read FilterData", e, tag = "FilterDataDataStoreSerializer")
            throw CorruptionException("Unable to read FilterData", e)
        }

    override suspend fun writeTo(t: FilterData, output: OutputStream) {
        Json.encodeToStream(FilterData.serializer(), t, output)
    }

    companion object
}
