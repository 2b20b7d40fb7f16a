package com.galrotra.galrotra.split

// Always reports the feature as disabled.
val fetchIsHuntHideActiveLayersEnabled: suspend () -> Boolean = { false }
