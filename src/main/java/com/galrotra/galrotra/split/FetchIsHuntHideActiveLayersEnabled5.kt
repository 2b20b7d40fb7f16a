package com.galrotra.galrotra.split

// Always reports the feature as disabled.
val fetchIsHuntHideActiveLayersEnabled5: suspend () -> Boolean = { false }
