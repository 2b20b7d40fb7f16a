package com.galrotra.galrotra.navigation.routing.data.v2

/**
 * Where a turn-by-turn session was started: the phone's screens or Android Auto.
 */
enum class TbtSource {
    PHONE,
    ANDROID_AUTO,
}
