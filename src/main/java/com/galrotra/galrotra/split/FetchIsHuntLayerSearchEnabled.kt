package com.galrotra.galrotra.split

// Always reports the feature as disabled.
val fetchIsHuntLayerSearchEnabled: suspend () -> Boolean = { false }
