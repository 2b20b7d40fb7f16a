/*
 * Describes the Trailhead object type and the arguments its fields accept. Each property name
 * joins a field name and an argument name, while the builder string is the argument name actually
 * sent, so many properties share "filter", "limit", "after" or "before". The four connection
 * fields each take filter, limit, after and before, while every other field listed takes a single
 * argument. The type descriptor at the end ties Trailhead to the interfaces it implements.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.ObjectType

class Trailhead {
	companion object {
		/**
		 * Arguments for single-argument fields begin here; changing a builder string changes what
		 * the server receives, not the Kotlin property name.
		 */
		val __photos_limit: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("limit").build()

		val __routes_filter: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("filter").build()

		val __hikeRoutes_filter: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("filter").build()

		val __bikeRoutes_filter: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("filter").build()

		val __snowRoutes_filter: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("filter").build()

		val __amenities_limit: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("limit").build()

		/**
		 * The four amenitiesConnection arguments; the same filter, limit, after and before set
		 * repeats for amenitiesAbsentConnection, routesConnection and nearbyPhotosConnection.
		 */
		val __amenitiesConnection_filter: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("filter").build()

		val __amenitiesConnection_limit: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("limit").build()

		val __amenitiesConnection_after: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("after").build()

		val __amenitiesConnection_before: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("before").build()

		val __amenitiesAbsent_limit: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("limit").build()

		val __amenitiesAbsentConnection_filter: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("filter").build()

		val __amenitiesAbsentConnection_limit: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("limit").build()

		val __amenitiesAbsentConnection_after: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("after").build()

		val __amenitiesAbsentConnection_before: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("before").build()

		val __routesConnection_filter: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("filter").build()

		val __routesConnection_limit: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("limit").build()

		val __routesConnection_after: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("after").build()

		val __routesConnection_before: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("before").build()

		/**
		 * nearbyPhotos takes filter alone, while nearbyPhotosConnection adds limit, after and
		 * before.
		 */
		val __nearbyPhotos_filter: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("filter").build()

		val __nearbyPhotosConnection_filter: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("filter").build()

		val __nearbyPhotosConnection_limit: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("limit").build()

		val __nearbyPhotosConnection_after: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("after").build()

		val __nearbyPhotosConnection_before: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("before").build()

		/**
		 * The near field accepts only a limit argument.
		 */
		val __near_limit: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("limit").build()

		/**
		 * Lists the six interfaces Trailhead implements, so selections written against any of them
		 * can apply to Trailhead objects.
		 */
		val type: ObjectType = ObjectType.Builder("Trailhead").interfaces(listOf(ActionableObject.type, ElevatedPlace.type, LocalPlace.type, Node.type, Place.type, Thing.type)).build()
	}
}
