package com.galrotra.galrotra.onboarding.compose

/**
 * Stateless callback: any page index maps to null, nothing else happens.
 */
internal object PagerScreenNullLambda3 : Function1<Int, Nothing?> {
    override fun invoke(p1: Int): Nothing? = null
}
