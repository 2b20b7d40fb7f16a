package com.galrotra.galrotra.split

// Always reports the feature as disabled.
val fetchIsHuntBasicUserFullScreenEnabledFallback: suspend () -> Boolean = { false }
