package com.galrotra.galrotra.split

// Always reports the feature as disabled.
val fetchIsHuntBasicUserFullScreenEnabled3: suspend () -> Boolean = { false }
