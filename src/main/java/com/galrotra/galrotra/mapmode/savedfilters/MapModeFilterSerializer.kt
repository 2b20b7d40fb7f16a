/*
 * Converts the save record to and from JSON text for DataStore. A read that fails for any reason
 * other than cancellation gives an empty default record, so an unreadable file loads as defaults.
 * Write failures are rethrown, so updateData fails and MapModeFilterDataSaverImpl.saveData logs
 * the error.
 */
package com.galrotra.galrotra.mapmode.savedfilters

import androidx.datastore.core.Serializer

import com.galrotra.common.utils.CoroutineUtils

import java.io.InputStream
import java.io.OutputStream

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json

import timber.log.Timber

object MapModeFilterSerializer : Serializer<MapModeFilterConfigSaveData> {

    /**
     * The getter builds a new empty record on each access.
     */
    override val defaultValue: MapModeFilterConfigSaveData
        get() = MapModeFilterConfigSaveData()

    override suspend fun readFrom(input: InputStream): MapModeFilterConfigSaveData {
        return try {
            // The whole stream is read into one string before decoding. The default Json settings
            // reject unknown keys, and that error also falls back to the default record.
            Json.decodeFromString(
                MapModeFilterConfigSaveData.serializer(),
                input.readBytes().decodeToString()
            )
        } catch (exception: Exception) {
            CoroutineUtils.rethrowIfCancelled(exception)
            Timber.e(exception)
            defaultValue
        }
    }

    override suspend fun writeTo(t: MapModeFilterConfigSaveData, output: OutputStream) {
        // Encoding and the blocking write run on the IO dispatcher.
        withContext(Dispatchers.IO) {
            try {
                val json: String = Json.encodeToString(
                    serializer = MapModeFilterConfigSaveData.serializer(),
                    value = t
                )
                output.write(json.encodeToByteArray())
            } catch (exception: Exception) {
                // Cancellation is rethrown; other write errors are logged, then rethrown.
                CoroutineUtils.rethrowIfCancelled(exception)
                Timber.e(exception)
                throw exception
            }
        }
    }
}
