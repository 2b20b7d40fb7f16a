/*
 * Schema descriptor naming the TrailcamConnection object type for the GraphQL client.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

class TrailcamConnection {
	companion object {
		val type: ObjectType = ObjectType.Builder("TrailcamConnection").build()
	}
}
