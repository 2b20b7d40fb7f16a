/*
 * Converts the stored user preferences protobuf message to and from the byte streams proto
 * DataStore uses; DataStore hands out the default instance when no file exists yet.
 */
package com.galrotra.common.data.serializers

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import com.galrotra.common.preferences.UserPreferencesOuterClass.UserPreferences
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

/**
 * A proto datastore [Serializer] implementation to convert a [UserPreferences] proto to and from [InputStream] and [OutputStream]
 */
object UserPreferencesSerializer: Serializer<UserPreferences> {
    override val defaultValue: UserPreferences = UserPreferences.getDefaultInstance()

    override suspend fun readFrom(input: InputStream): UserPreferences {
        try {
            return UserPreferences.parseFrom(input)
        } catch (exception: IOException) {
            // Malformed bytes come out of parseFrom as an IOException subtype, so wrapping them
            // lets DataStore treat them as file corruption.
            throw CorruptionException("Cannot read UserPreferences proto.", exception)
        }
    }

    override suspend fun writeTo(t: UserPreferences, output: OutputStream) = t.writeTo(output)
}
