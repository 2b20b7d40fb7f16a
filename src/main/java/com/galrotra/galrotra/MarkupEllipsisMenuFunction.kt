/*
 * Wraps the activity's markup ellipsis menu as a plain function value that callers can pass
 * around.
 */
package com.galrotra.galrotra

import com.galrotra.galrotra.markups.MarkupEllipsisMenuData

class MarkupEllipsisMenuFunction(
    private val activity: MainActivity
) : (MarkupEllipsisMenuData) -> Unit {
    override fun invoke(menuData: MarkupEllipsisMenuData) {
        activity.showMarkupEllipsisMenu(menuData)
    }
}
