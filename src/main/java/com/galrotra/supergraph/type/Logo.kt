/*
 * Describes the Logo object type and the five arguments its contentUrl field accepts, all held as
 * companion constants that are created when the class is first initialized. The type records Logo
 * as implementing the four interfaces Image, Media, Node and Thing.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.InterfaceType
import com.apollographql.apollo.api.ObjectType

class Logo {
  companion object {
    /**
     * Each contentUrl argument gets its own definition, and only its name is set.
     */
    val __contentUrl_width: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("width").build()

    val __contentUrl_height: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("height").build()

    val __contentUrl_aspectRatio: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("aspectRatio").build()

    val __contentUrl_resizeMode: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("resizeMode").build()

    val __contentUrl_gravity: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("gravity").build()

    /**
     * Reading these four interface types here initializes their companion objects before Logo's
     * type is built.
     */
    val type: ObjectType = ObjectType.Builder("Logo")
        .interfaces(listOf(Image.type, Media.type, Node.type, Thing.type)).build()
  }
}
