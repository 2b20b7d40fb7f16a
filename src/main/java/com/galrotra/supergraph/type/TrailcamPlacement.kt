/*
 * Schema descriptor naming the TrailcamPlacement object type for the GraphQL client.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

class TrailcamPlacement {
	companion object {
		val type: ObjectType = ObjectType.Builder("TrailcamPlacement").build()
	}
}
