@file:JvmName("StringWrapperKt")

package com.galrotra.core.ui.string

@Deprecated("Wrappers shouldn't stick around long.")
fun Int.asStringWrapper(): StringWrapper {
    return StringWrapper.ofStringRes(this)
}

/**
 * Wraps plain string
 */
fun String.wrap(): StringWrapper {
    return StringWrapper.ofString(this)
}
