package com.galrotra.galrotra.split

// Always reports the feature as disabled.
val fetchIsHuntLayerSearchEnabled5: suspend () -> Boolean = { false }
