/*
 * A tab setup step that leaves the tab list untouched.
 */
package com.galrotra.galrotra.markups.details

internal class MarkupAdapterTabsEmpty :
    () -> Unit {
    override fun invoke() {}
}
