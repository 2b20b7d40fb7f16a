/*
 * Opens the add-to-folder screen for one markup. It wraps the markup's uuid and its type name into
 * a one-element list of id-type pairs. The marketing origin and the persist flag are passed
 * unchanged to the fragment.
 */
package com.galrotra.galrotra

import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.common.migration.MarkupType
import com.galrotra.markups.data.entity.Markup
import com.galrotra.galrotra.content.presentation.addToFolder.AddToFolderFragment
import com.galrotra.galrotra.content.presentation.addToFolder.MarkupIdTypePair

class AddToCollectionFolderLaunch(
    private val activity: MainActivity,
    private val markup: Markup,
    private val origin: AnalyticsEvent.MarketingOrigin,
    private val shouldPersistChoice: Boolean,
) {
    fun run() {
        // The fragment takes a list, but this list always holds only this markup, and each run
        // builds a new fragment instance.
        activity.showFragment(
            AddToFolderFragment.newInstance(
                arrayListOf(
                    MarkupIdTypePair(
                        markup.uuid,
                        MarkupType.getName(markup.type)
                    )
                ),
                origin,
                shouldPersistChoice
            )
        )
    }
}
