/*
 * Holds the immutable item list, which starts out empty.
 */
package com.galrotra.galrotra.multiquery

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

data class MultiqueryState(
    val items: ImmutableList<MultiqueryItem> = persistentListOf(),
)
