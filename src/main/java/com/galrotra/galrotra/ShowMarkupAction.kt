/*
 * Binds one markup to the activity, so invoking it shows that markup.
 */
package com.galrotra.galrotra

import com.galrotra.markups.data.entity.Markup

class ShowMarkupAction(
    private val activity: MainActivity,
    private val markup: Markup
) : Function0<Unit> {
    override fun invoke() {
        activity.showMarkup(markup)
    }
}
