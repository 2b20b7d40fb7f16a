/*
 * Lets DataStore persist the AuthenticatedUser protobuf message as raw protobuf bytes, with the
 * default instance as the value before anything is written.
 */
package com.galrotra.identity.data.serializers

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import com.galrotra.identity.user.AuthenticatedUserOuterClass
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

object AuthenticatedUserSerializer : Serializer<AuthenticatedUserOuterClass.AuthenticatedUser> {
    override val defaultValue: AuthenticatedUserOuterClass.AuthenticatedUser =
        AuthenticatedUserOuterClass.AuthenticatedUser.getDefaultInstance()

    override suspend fun readFrom(input: InputStream): AuthenticatedUserOuterClass.AuthenticatedUser {
        try {
            return AuthenticatedUserOuterClass.AuthenticatedUser.parseFrom(input)
        } catch (exception: IOException) {
            throw CorruptionException("Cannot read AuthenticatedUser proto", exception)
        }
    }

    override suspend fun writeTo(
        t: AuthenticatedUserOuterClass.AuthenticatedUser,
        output: OutputStream
    ) = t.writeTo(output)
}
