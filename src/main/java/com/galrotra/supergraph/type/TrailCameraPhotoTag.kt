/*
 * Schema descriptor naming the TrailCameraPhotoTag object type for the GraphQL client.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

class TrailCameraPhotoTag {
	companion object {
		val type: ObjectType = ObjectType.Builder("TrailCameraPhotoTag").build()
	}
}
