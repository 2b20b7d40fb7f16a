/*
 * Holds Apollo type metadata for UserProfile: the object type, declared to implement Profile, and
 * argument definitions for its paged favorites and trailcams connections.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.ObjectType

class UserProfile {
  companion object {
    /**
     * Each definition carries only the argument name, so the field prefix is what tells the two
     * first and after definitions apart.
     */
    val __favoritesConnection_first: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("first").build()

    val __favoritesConnection_after: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("after").build()

    val __favoritesConnection_sortBy: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("sortBy").build()

    val __favoritesConnection_filter: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("filter").build()

    /**
     * This is distinct from favoritesConnection's first even though the name matches, because it
     * belongs to a different field.
     */
    val __trailcamsConnection_first: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("first").build()

    val __trailcamsConnection_after: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("after").build()

    /**
     * Profile.type must already be initialized; listing it lets selections on Profile apply to
     * UserProfile.
     */
    val type: ObjectType =
        ObjectType.Builder("UserProfile").interfaces(listOf(Profile.type)).build()
  }
}
