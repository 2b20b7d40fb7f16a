package com.galrotra.galrotra.split

// Always reports the feature as disabled.
val fetchIsHuntLandscapeEnabled5: suspend () -> Boolean = { false }
