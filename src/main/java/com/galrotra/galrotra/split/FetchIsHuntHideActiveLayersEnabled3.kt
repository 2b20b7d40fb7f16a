package com.galrotra.galrotra.split

// Always reports the feature as disabled.
val fetchIsHuntHideActiveLayersEnabled3: suspend () -> Boolean = { false }
