/*
 * Turns an option content-type function into one that takes an index into the option strings.
 */
package com.galrotra.galrotra.settings

class MultiStateDialogContentType(private val contentType: (Any?) -> Any?, private val settingOptions: List<String>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(settingOptions.get(index))
    }
}
