package com.galrotra.galrotra.bottomnavigation

import com.galrotra.galrotra.MainActivity

/** Opens the Go & Track tab (the track screen, or driving mode while a track runs). */
fun MainActivity.navToGoAndTrack() = bottomNavigationViewModel.openGoAndTrack()
