package com.galrotra.galrotra.split

// Always reports the feature as disabled.
val fetchIsHuntBasicUserFullScreenEnabled4: suspend () -> Boolean = { false }
