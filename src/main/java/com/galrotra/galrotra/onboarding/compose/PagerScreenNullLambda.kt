package com.galrotra.galrotra.onboarding.compose

/**
 * Single shared stateless callback that ignores the page index and always returns null; nothing
 * else happens.
 */
internal object PagerScreenNullLambda : Function1<Int, Nothing?> {
    override fun invoke(p1: Int): Nothing? = null
}
