package com.galrotra.galrotra.onboarding.compose

/**
 * Shared stateless callback that ignores the page index and returns null.
 */
internal object PagerScreenNullLambda1 : Function1<Int, Nothing?> {
    override fun invoke(p1: Int): Nothing? = null
}
