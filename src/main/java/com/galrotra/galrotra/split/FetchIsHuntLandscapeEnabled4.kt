package com.galrotra.galrotra.split

// Always reports the feature as disabled.
val fetchIsHuntLandscapeEnabled4: suspend () -> Boolean = { false }
