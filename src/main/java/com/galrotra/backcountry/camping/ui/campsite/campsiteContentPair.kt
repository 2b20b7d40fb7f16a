/*
 * Builds both the offline and online overview content from one campsite query result.
 */
package com.galrotra.backcountry.camping.ui.campsite

import com.galrotra.backcountry.camping.domain.toCampsiteOverviewOfflineContent
import com.galrotra.backcountry.camping.domain.toCampsiteOverviewOnlineContent
import com.galrotra.core.measurement.UnitSystem
import com.galrotra.supergraph.CampsiteDetailsQueryByIdQuery

/**
 * A null campsite gives two nulls; only the online half depends on the unit system.
 */
internal fun campsiteContentPair(
    campsite: CampsiteDetailsQueryByIdQuery.Campsite?,
    system: UnitSystem,
): Pair<CampsiteOverviewOfflineContent?, CampsiteOverviewOnlineContent?> = Pair(
    campsite?.toCampsiteOverviewOfflineContent(),
    campsite?.toCampsiteOverviewOnlineContent(system),
)
