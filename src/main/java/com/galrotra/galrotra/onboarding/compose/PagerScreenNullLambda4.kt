package com.galrotra.galrotra.onboarding.compose

/**
 * Single shared instance; invoking it always yields null for every page.
 */
internal object PagerScreenNullLambda4 : Function1<Int, Nothing?> {
    override fun invoke(p1: Int): Nothing? = null
}
