package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.AnyAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

/**
 * Each nested object reads and writes one object's fields. It relies on the caller, via obj(), to
 * open and close the enclosing JSON object.
 */
object RichContentPlaceModelImpl_ResponseAdapter {

    /**
     * Every field of a geometry is required. A response missing any one of them fails to parse
     * rather than yielding a partial value.
     */
    object Geometry : Adapter<RichContentPlaceModel.Geometry> {
        /**
         * The position of each name here is the index that selectName returns. Reordering or
         * inserting names without renumbering the when branches below would store values in the
         * wrong fields.
         */
        val RESPONSE_NAMES = listOf("__typename", "type", "coordinates", "geobuf",
            "pointOnSurface")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                RichContentPlaceModel.Geometry {
            var __typename: String? = null
            var type: String? = null
            var coordinates: Any? = null
            var geobuf: Any? = null
            var pointOnSurface: RichContentPlaceModel.PointOnSurface? = null
            // Keys may arrive in any order. If a key repeats, the later value overwrites the
            // earlier one, since each branch simply reassigns its variable.
            while (true) {
                // selectName returns the index of the next known key and skips keys not in the
                // list. It returns a negative value once the object has no more fields, which ends
                // the loop through the else branch.
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> type = StringAdapter.fromJson(reader, customScalarAdapters)
                    // coordinates and geobuf are kept as untyped JSON values (maps, lists or
                    // primitives) with no shape check here.
                    2 -> coordinates = AnyAdapter.fromJson(reader, customScalarAdapters)
                    3 -> geobuf = AnyAdapter.fromJson(reader, customScalarAdapters)
                    // pointOnSurface is not wrapped in nullable(), so a JSON null here is rejected
                    // instead of being stored.
                    4 -> pointOnSurface = PointOnSurface.obj().fromJson(reader,
                        customScalarAdapters)
                    else -> break
                }
            }
            // missingField throws, so each check either stops parsing or lets the compiler treat
            // the variable as non-null in the constructor call below.
            if (__typename == null) {
                missingField(reader, "__typename")
            }
            if (type == null) {
                missingField(reader, "type")
            }
            if (coordinates == null) {
                missingField(reader, "coordinates")
            }
            if (geobuf == null) {
                missingField(reader, "geobuf")
            }
            if (pointOnSurface == null) {
                missingField(reader, "pointOnSurface")
            }
            return RichContentPlaceModel.Geometry(
                __typename = __typename,
                type = type,
                coordinates = coordinates,
                geobuf = geobuf,
                pointOnSurface = pointOnSurface
            )
        }

        /**
         * Writes every field, in the same order as RESPONSE_NAMES. The caller must already have
         * opened the object on the writer.
         */
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: RichContentPlaceModel.Geometry,
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("type")
            StringAdapter.toJson(writer, customScalarAdapters, value.type)
            writer.name("coordinates")
            AnyAdapter.toJson(writer, customScalarAdapters, value.coordinates)
            writer.name("geobuf")
            AnyAdapter.toJson(writer, customScalarAdapters, value.geobuf)
            writer.name("pointOnSurface")
            PointOnSurface.obj().toJson(writer, customScalarAdapters,
                value.pointOnSurface)
        }
    }

    /**
     * Only id is required. Every other field stays null both when its key is absent and when it is
     * an explicit JSON null, and the two cases cannot be told apart afterwards.
     */
    object OnBikeRoute : Adapter<RichContentPlaceModel.OnBikeRoute> {
        /**
         * Nine names map to branches 0 through 8 below. The list and the when branches must change
         * together.
         */
        val RESPONSE_NAMES = listOf("id", "name", "favorited", "communityQualityRating",
            "localExpertComplexityRating", "localExpertDifficultyRating",
            "localExpertQualityRating", "localExpertSolitudeRating", "commentsConnection")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                RichContentPlaceModel.OnBikeRoute {
            var id: String? = null
            var name: String? = null
            var favorited: Boolean? = null
            var communityQualityRating: RichContentPlaceModel.CommunityQualityRating1? = null
            var localExpertComplexityRating: Double? = null
            var localExpertDifficultyRating: Double? = null
            var localExpertQualityRating: Double? = null
            var localExpertSolitudeRating: Double? = null
            var commentsConnection: RichContentPlaceModel.CommentsConnection1? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> favorited = NullableBooleanAdapter.fromJson(reader,
                        customScalarAdapters)
                    // This uses the suffixed CommunityQualityRating1 and CommentsConnection1
                    // adapters, so edits to the unsuffixed ones do not affect bike routes.
                    3 -> communityQualityRating =
                            CommunityQualityRating1.obj().nullable().fromJson(reader,
                                customScalarAdapters)
                    // The expert ratings are passed through as read. No range is checked, so
                    // negative or out-of-scale numbers are kept.
                    4 -> localExpertComplexityRating =
                            NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    5 -> localExpertDifficultyRating =
                            NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    6 -> localExpertQualityRating =
                            NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    7 -> localExpertSolitudeRating =
                            NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    8 -> commentsConnection =
                            CommentsConnection1.obj().nullable().fromJson(reader,
                                customScalarAdapters)
                    else -> break
                }
            }
            // id is the only field whose absence aborts parsing of a bike route.
            if (id == null) {
                missingField(reader, "id")
            }
            return RichContentPlaceModel.OnBikeRoute(
                id = id,
                name = name,
                favorited = favorited,
                communityQualityRating = communityQualityRating,
                localExpertComplexityRating = localExpertComplexityRating,
                localExpertDifficultyRating = localExpertDifficultyRating,
                localExpertQualityRating = localExpertQualityRating,
                localExpertSolitudeRating = localExpertSolitudeRating,
                commentsConnection = commentsConnection
            )
        }

        /**
         * Null fields are still written, as explicit JSON nulls. An object read with a key absent
         * therefore comes back out with that key present and null.
         */
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: RichContentPlaceModel.OnBikeRoute,
        ) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("name")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
            writer.name("favorited")
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.favorited)
            writer.name("communityQualityRating")
            CommunityQualityRating1.obj().nullable().toJson(writer, customScalarAdapters,
                value.communityQualityRating)
            writer.name("localExpertComplexityRating")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters,
                value.localExpertComplexityRating)
            writer.name("localExpertDifficultyRating")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters,
                value.localExpertDifficultyRating)
            writer.name("localExpertQualityRating")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters,
                value.localExpertQualityRating)
            writer.name("localExpertSolitudeRating")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters,
                value.localExpertSolitudeRating)
            writer.name("commentsConnection")
            CommentsConnection1.obj().nullable().toJson(writer, customScalarAdapters,
                value.commentsConnection)
        }
    }

    /**
     * Only __typename is required. totalCount may be absent or null, and it is not range-checked,
     * so a negative count is accepted.
     */
    object CommentsConnection : Adapter<RichContentPlaceModel.CommentsConnection> {
        val RESPONSE_NAMES = listOf("__typename", "totalCount")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                RichContentPlaceModel.CommentsConnection {
            var __typename: String? = null
            var totalCount: Int? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    // The count is read as an Int. A value the reader cannot parse as an Int fails
                    // the whole object instead of falling back to null.
                    1 -> totalCount = NullableIntAdapter.fromJson(reader,
                        customScalarAdapters)
                    else -> break
                }
            }
            if (__typename == null) {
                missingField(reader, "__typename")
            }
            return RichContentPlaceModel.CommentsConnection(
                __typename = __typename,
                totalCount = totalCount
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: RichContentPlaceModel.CommentsConnection,
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("totalCount")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.totalCount)
        }
    }

    /**
     * ratingCount and ratingValue are independent. For example, a count of 0 with a value of 4.5
     * is accepted, and nothing relates the two.
     */
    object CommunityQualityRating : Adapter<RichContentPlaceModel.CommunityQualityRating> {
        val RESPONSE_NAMES = listOf("__typename", "ratingCount", "ratingValue")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                RichContentPlaceModel.CommunityQualityRating {
            var __typename: String? = null
            var ratingCount: Int? = null
            var ratingValue: Double? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> ratingCount = NullableIntAdapter.fromJson(reader,
                        customScalarAdapters)
                    2 -> ratingValue = NullableDoubleAdapter.fromJson(reader,
                        customScalarAdapters)
                    else -> break
                }
            }
            if (__typename == null) {
                missingField(reader, "__typename")
            }
            return RichContentPlaceModel.CommunityQualityRating(
                __typename = __typename,
                ratingCount = ratingCount,
                ratingValue = ratingValue
            )
        }

        /**
         * The output order matches RESPONSE_NAMES, so re-reading the written JSON takes the
         * in-order path through selectName.
         */
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: RichContentPlaceModel.CommunityQualityRating,
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("ratingCount")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.ratingCount)
            writer.name("ratingValue")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.ratingValue)
        }
    }

    /**
     * This has the same shape and rules as CommentsConnection but builds a distinct model type. It
     * is the variant that OnBikeRoute reads and writes.
     */
    object CommentsConnection1 : Adapter<RichContentPlaceModel.CommentsConnection1> {
        val RESPONSE_NAMES = listOf("__typename", "totalCount")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                RichContentPlaceModel.CommentsConnection1 {
            var __typename: String? = null
            var totalCount: Int? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> totalCount = NullableIntAdapter.fromJson(reader,
                        customScalarAdapters)
                    else -> break
                }
            }
            if (__typename == null) {
                missingField(reader, "__typename")
            }
            return RichContentPlaceModel.CommentsConnection1(
                __typename = __typename,
                totalCount = totalCount
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: RichContentPlaceModel.CommentsConnection1,
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("totalCount")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.totalCount)
        }
    }

    /**
     * This has the same shape and rules as CommunityQualityRating but builds a distinct model
     * type. It is the variant that OnBikeRoute reads and writes.
     */
    object CommunityQualityRating1 : Adapter<RichContentPlaceModel.CommunityQualityRating1> {
        val RESPONSE_NAMES = listOf("__typename", "ratingCount", "ratingValue")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                RichContentPlaceModel.CommunityQualityRating1 {
            var __typename: String? = null
            var ratingCount: Int? = null
            var ratingValue: Double? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> ratingCount = NullableIntAdapter.fromJson(reader,
                        customScalarAdapters)
                    2 -> ratingValue = NullableDoubleAdapter.fromJson(reader,
                        customScalarAdapters)
                    else -> break
                }
            }
            if (__typename == null) {
                missingField(reader, "__typename")
            }
            return RichContentPlaceModel.CommunityQualityRating1(
                __typename = __typename,
                ratingCount = ratingCount,
                ratingValue = ratingValue
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: RichContentPlaceModel.CommunityQualityRating1,
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("ratingCount")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.ratingCount)
            writer.name("ratingValue")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.ratingValue)
        }
    }
}
