/*
 * Wraps the tree's top-level entries in a distinct type that is usually unboxed at runtime.
 */
package com.galrotra.hunt.layers.domain

import kotlin.jvm.JvmInline

@JvmInline
value class UILayerCollections(val children: List<UICollectionChild>)
