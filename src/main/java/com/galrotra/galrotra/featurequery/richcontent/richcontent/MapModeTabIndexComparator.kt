/*
 * Orders map-mode configs by the tab index that tabIndexForVertical gives their mapMode,
 * ascending; configs with equal indexes compare as equal.
 */
package com.galrotra.galrotra.featurequery.richcontent.richcontent

import com.galrotra.galrotra.mapmode.MapModeFilterConfig
import com.galrotra.galrotra.mapmode.tabIndexForVertical

class MapModeTabIndexComparator : Comparator<MapModeFilterConfig> {
    override fun compare(o1: MapModeFilterConfig, o2: MapModeFilterConfig): Int =
        compareValues(tabIndexForVertical(o1.mapMode), tabIndexForVertical(o2.mapMode))
}
