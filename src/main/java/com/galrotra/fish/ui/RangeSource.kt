package com.galrotra.fish.ui

/**
 * Which quartiles an abundance range was drawn from: the lake class (preferred) or the whole state.
 */
enum class RangeSource {
    CLASS,
    STATE,
}
