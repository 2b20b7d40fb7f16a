/*
 * Callback that logs how many markup IDs a sync deleted.
 */
package com.galrotra.galrotra.sync

import timber.log.Timber

object MarkupsDeletedLogger : (List<String>) -> Unit {
    override fun invoke(it: List<String>) {
        Timber.tag("MarkupSync").d("MarkupsDeleted:${it.size}")
    }
}
