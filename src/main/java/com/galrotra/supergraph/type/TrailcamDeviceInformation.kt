/*
 * Schema descriptor naming the TrailcamDeviceInformation object type for the GraphQL client.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

class TrailcamDeviceInformation {
	companion object {
		val type: ObjectType = ObjectType.Builder("TrailcamDeviceInformation").build()
	}
}
