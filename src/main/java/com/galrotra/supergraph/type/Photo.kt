/*
 * Describes the GraphQL object type Photo, which implements five interfaces, and the arguments its
 * contentUrl field accepts.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.ObjectType

@Suppress("NAME_SHADOWING")
class Photo {
  companion object {
    /**
     * width, resizeMode and gravity are public and can be referenced outside the companion, while
     * height and aspectRatio stay private to it.
     */
    val __contentUrl_width: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("width").build()

    private val __contentUrl_height: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("height").build()

    private val __contentUrl_aspectRatio: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("aspectRatio").build()

    val __contentUrl_resizeMode: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("resizeMode").build()

    val __contentUrl_gravity: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("gravity").build()

    val type: ObjectType = ObjectType.Builder("Photo")
        .interfaces(listOf(Image.type, Media.type, Node.type, Place.type, Thing.type)).build()
  }
}
