/*
 * A key function for dialog options that ignores its argument and returns null.
 */
package com.galrotra.galrotra.settings

object MultiStateDialogDefaultKey : (Any?) -> Any? {
    override fun invoke(treatmentString: Any?): Any? {
        return null
    }
}
