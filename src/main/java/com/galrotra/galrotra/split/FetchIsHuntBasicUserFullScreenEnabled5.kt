package com.galrotra.galrotra.split

// Always reports the feature as disabled.
val fetchIsHuntBasicUserFullScreenEnabled5: suspend () -> Boolean = { false }
