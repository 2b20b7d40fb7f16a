/*
 * Schema descriptor naming the TrailcamEdge object type for the GraphQL client.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

class TrailcamEdge {
	companion object {
		val type: ObjectType = ObjectType.Builder("TrailcamEdge").build()
	}
}
