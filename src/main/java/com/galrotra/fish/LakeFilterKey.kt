package com.galrotra.fish

/** The lake filter whose bottom sheet the lake filter toolbar opens. */
sealed interface LakeFilterKey {
    data object Quality : LakeFilterKey
    data object Year : LakeFilterKey
    data object Species : LakeFilterKey
}
