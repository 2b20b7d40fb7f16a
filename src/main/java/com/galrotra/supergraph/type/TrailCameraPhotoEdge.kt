/*
 * Schema descriptor naming the TrailCameraPhotoEdge object type for the GraphQL client.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

class TrailCameraPhotoEdge {
	companion object {
		val type: ObjectType = ObjectType.Builder("TrailCameraPhotoEdge").build()
	}
}
