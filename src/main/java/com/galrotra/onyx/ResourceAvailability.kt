package com.galrotra.onyx

/** Outcome of a tile or resource request handed back to the engine; [value] is the code it takes. */
enum class ResourceAvailability(val value: Int) {
    Loaded(0),
    DoesNotExist(1),
    Failed(2),
    Canceled(3),
}
