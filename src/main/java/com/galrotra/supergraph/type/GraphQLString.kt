package com.galrotra.supergraph.type

import com.apollographql.apollo.api.CustomScalarType

/**
 * The String scalar type represents textual data, represented as UTF-8 character
 * sequences. The String type is most often used by GraphQL to represent free-form
 * human-readable text
 */
class GraphQLString {
  companion object {
    /**
     * Mapped to kotlin.String. The schema name stays "String" while the class carries the GraphQL
     * prefix.
     */
    val type: CustomScalarType = CustomScalarType("String", "kotlin.String")
  }
}
