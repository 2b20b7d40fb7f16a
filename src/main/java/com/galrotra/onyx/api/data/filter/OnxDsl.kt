package com.galrotra.onyx.api.data.filter

/** Marks the filter DSL builders, so an inner block can't call an outer builder by accident. */
@DslMarker
annotation class OnxDsl
