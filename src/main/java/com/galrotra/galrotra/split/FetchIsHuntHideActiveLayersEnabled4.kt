package com.galrotra.galrotra.split

// Always reports the feature as disabled.
val fetchIsHuntHideActiveLayersEnabled4: suspend () -> Boolean = { false }
