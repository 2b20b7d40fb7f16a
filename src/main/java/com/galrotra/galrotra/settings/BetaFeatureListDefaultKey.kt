/*
 * A key function that ignores its item and always returns null.
 */
package com.galrotra.galrotra.settings

object BetaFeatureListDefaultKey : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? {
        return null
    }
}
