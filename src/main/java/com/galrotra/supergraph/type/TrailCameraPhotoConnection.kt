/*
 * Schema descriptor naming the TrailCameraPhotoConnection object type for the GraphQL client.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

class TrailCameraPhotoConnection {
	companion object {
		val type: ObjectType = ObjectType.Builder("TrailCameraPhotoConnection").build()
	}
}
