/*
 * Parses a byte array into Data without generated protobuf classes. parseFrom walks the top-level
 * fields and uses readMessage to descend into the feature collection, each feature and each
 * geometry. readMessage bounds every nested read with a pushed limit, so the shared readFields
 * loop stops at the end of that message. Each lambda matches field numbers and returns false for
 * any field it does not handle, which readFields then skips. When a field is absent, precision
 * stays at 6, the collection stays empty, and the geometry type stays POINT.
 */
package com.galrotra.galrotra.proto.routes

import com.google.protobuf.CodedInputStream
import com.google.protobuf.InvalidProtocolBufferException
import com.google.protobuf.WireFormat

/**
 * The routes' protocol buffer messages (the Geobuf `Data` message: a feature collection of
 * delta-encoded geometries), read with protobuf's CodedInputStream. Only the fields that the app
 * reads are kept; the other fields of each message are skipped.
 */
object Route {

    class Data private constructor(
        val precision: Int,
        val featureCollection: FeatureCollection,
    ) {
        class FeatureCollection(val featuresList: List<Feature>)

        class Feature(val geometry: Geometry)

        class Geometry(
            val type: Type,
            val lengthsList: List<Int>,
            val coordsList: List<Long>,
        ) {
            val lengthsCount: Int get() = lengthsList.size

            fun getLengths(index: Int): Int = lengthsList[index]

            fun getCoords(index: Int): Long = coordsList[index]

            enum class Type { POINT, MULTIPOINT, LINESTRING, MULTILINESTRING, POLYGON, MULTIPOLYGON, GEOMETRYCOLLECTION }
        }

        companion object {
            private const val DEFAULT_PRECISION = 6

            @Throws(InvalidProtocolBufferException::class)
            fun parseFrom(bytes: ByteArray): Data {
                val input = CodedInputStream.newInstance(bytes)
                var precision = DEFAULT_PRECISION
                var featureCollection = FeatureCollection(emptyList())
                readFields(input) { field, _ ->
                    when (field) {
                        // Field 3 replaces the default precision. Field 4 holds the
                        // length-delimited feature collection.
                        3 -> precision = input.readUInt32()
                        4 -> featureCollection = input.readMessage { FeatureCollection(readFeatures(it)) }
                        else -> return@readFields false
                    }
                    true
                }
                return Data(precision, featureCollection)
            }

            /**
             * Only field 1, the features, is read. Each occurrence is appended, so features keep
             * their order in the bytes.
             */
            private fun readFeatures(input: CodedInputStream): List<Feature> = buildList {
                readFields(input) { field, _ ->
                    (field == 1).also { if (it) add(input.readMessage { Feature(readGeometry(it)) }) }
                }
            }

            /**
             * This reads the Feature message, whose field 1 is its geometry. A repeated field 1
             * replaces the earlier geometry, and a feature with none throws.
             */
            private fun readGeometry(input: CodedInputStream): Geometry {
                var geometry: Geometry? = null
                readFields(input) { field, _ ->
                    (field == 1).also { if (it) geometry = input.readMessage(::readGeometryFields) }
                }
                return geometry ?: throw InvalidProtocolBufferException("Feature without a geometry")
            }

            private fun readGeometryFields(input: CodedInputStream): Geometry {
                var type = Geometry.Type.POINT
                val lengths = mutableListOf<Int>()
                val coords = mutableListOf<Long>()
                readFields(input) { field, tag ->
                    when (field) {
                        // The wire enum number indexes Type by ordinal, so 2 gives LINESTRING. A
                        // number of 7 or more throws.
                        1 -> type = Geometry.Type.entries.getOrNull(input.readEnum())
                            ?: throw InvalidProtocolBufferException("Unknown geometry type")
                        2 -> input.readRepeated(tag) { lengths += input.readUInt32() }
                        // readSInt64 undoes zigzag encoding, so the negative coordinate deltas
                        // come back signed.
                        3 -> input.readRepeated(tag) { coords += input.readSInt64() }
                        else -> return@readFields false
                    }
                    true
                }
                return Geometry(type, lengths, coords)
            }

            /** Reads each field: [read] gives false for a field it does not read, which is then skipped. */
            private inline fun readFields(input: CodedInputStream, read: (field: Int, tag: Int) -> Boolean) {
                // readTag returns 0 at the end of the input or at the current pushed limit.
                // Returning there is what ends each message.
                while (true) {
                    val tag = input.readTag()
                    if (tag == 0) return
                    if (!read(WireFormat.getTagFieldNumber(tag), tag)) input.skipField(tag)
                }
            }

            private inline fun <T> CodedInputStream.readMessage(read: (CodedInputStream) -> T): T {
                // The message's varint length becomes the limit. The previous limit is kept so
                // that popLimit restores it and the outer loop resumes right after this message.
                val limit = pushLimit(readRawVarint32())
                val message = read(this)
                // This throws unless the inner loop stopped on a 0 tag, meaning it reached the
                // limit.
                checkLastTagWas(0)
                popLimit(limit)
                return message
            }

            /** A repeated scalar, packed (length-delimited) or one value per tag. */
            private inline fun CodedInputStream.readRepeated(tag: Int, readOne: () -> Unit) {
                // A packed field is one tag and one length, followed by the values back to back.
                // For example, lengths [3, 2] are encoded as length 2 and then bytes 3 and 2, and
                // values are read until no bytes remain before the limit.
                if (WireFormat.getTagWireType(tag) == WireFormat.WIRETYPE_LENGTH_DELIMITED) {
                    val limit = pushLimit(readRawVarint32())
                    while (bytesUntilLimit > 0) readOne()
                    popLimit(limit)
                } else {
                    readOne()
                }
            }
        }
    }
}
