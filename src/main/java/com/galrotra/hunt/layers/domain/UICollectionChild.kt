/*
 * Models a tree of entries in which collections and groups hold child lists that may nest any
 * variant, and layers are the leaves. Because the interface is sealed, a when-expression over it
 * can cover all three variants without an else branch.
 */
package com.galrotra.hunt.layers.domain

sealed interface UICollectionChild {
    val id: String
    val isOn: Boolean
    val hasAccess: Boolean
    val metadata: Metadata

    data class LayerCollection(
        override val id: String,
        override val isOn: Boolean,
        override val hasAccess: Boolean,
        override val metadata: Metadata,
        val children: List<UICollectionChild>,
    ) : UICollectionChild

    /**
     * Unlike a layer, a group must always name its parent collection.
     */
    data class LayerGroup(
        override val id: String,
        override val isOn: Boolean,
        override val hasAccess: Boolean,
        override val metadata: Metadata,
        val parentCollectionId: String,
        val children: List<UICollectionChild>,
    ) : UICollectionChild

    /**
     * A leaf with no children, whose parentCollectionId may be null; enabled is a flag separate
     * from isOn.
     */
    data class Layer(
        override val id: String,
        override val isOn: Boolean,
        override val hasAccess: Boolean,
        override val metadata: Metadata,
        val parentCollectionId: String?,
        val enabled: Boolean,
    ) : UICollectionChild
}
