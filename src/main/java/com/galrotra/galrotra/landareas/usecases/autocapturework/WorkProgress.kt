package com.galrotra.galrotra.landareas.usecases.autocapturework

/** How far a land area's background work (capturing its markups) has come: [done] of [total]. */
data class WorkProgress(val done: Int, val total: Int)
