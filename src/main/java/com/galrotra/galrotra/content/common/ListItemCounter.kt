package com.galrotra.galrotra.content.common

/** How many items a list shows ([currentCount]) out of all there are ([totalCount]). */
data class ListItemCounter(val currentCount: Int, val totalCount: Int)
