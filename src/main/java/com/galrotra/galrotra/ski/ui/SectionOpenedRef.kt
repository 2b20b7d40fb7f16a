/*
 * Exposes the analytics view model's onSectionOpened as a function value that takes a single query
 * card section.
 */
package com.galrotra.galrotra.ski.ui

import com.galrotra.backcountry.common.analytics.model.BackcountryQueryCardSection
import com.galrotra.galrotra.ski.ui.analytics.SkiTourDetailsAnalyticsViewModel

private fun SkiTourDetailsAnalyticsViewModel.sectionOpenedRef(): (BackcountryQueryCardSection) -> Unit = ::onSectionOpened
