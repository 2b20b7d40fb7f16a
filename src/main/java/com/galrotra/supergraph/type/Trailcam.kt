/*
 * Describes the Trailcam object type and the four arguments its photos field accepts, each sent
 * under its builder string.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.ObjectType

class Trailcam {
	companion object {
		val __photos_first: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("first").build()

		val __photos_after: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("after").build()

		val __photos_sortBy: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("sortBy").build()

		val __photos_filter: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("filter").build()

		/**
		 * Declaring id as the key field lets the normalized cache identify each Trailcam record by
		 * it.
		 */
		val type: ObjectType = ObjectType.Builder("Trailcam").keyFields(listOf("id")).build()
	}
}
