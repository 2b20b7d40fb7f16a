package com.galrotra.galrotra.split

// Always reports the feature as disabled.
val fetchIsHuntLayerSearchEnabled4: suspend () -> Boolean = { false }
