/*
 * Callback that logs how many markups a sync added, under the MarkupSync tag.
 */
package com.galrotra.galrotra.sync

import com.galrotra.markups.data.entity.Markup
import timber.log.Timber

object MarkupsAddedLogger : (List<Markup>) -> Unit {
    override fun invoke(it: List<Markup>) {
        Timber.tag("MarkupSync").d("MarkupsAdded:${it.size}")
    }
}
