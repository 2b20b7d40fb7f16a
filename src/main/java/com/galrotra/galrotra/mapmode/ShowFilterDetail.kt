package com.galrotra.galrotra.mapmode

import androidx.annotation.StringRes

/** The detail shown over the map-mode filters: a filter group's help or a map layer's info. */
sealed class ShowFilterDetail {
    data class FilterGroupInfo(@StringRes val groupId: Int) : ShowFilterDetail()
    data class MapLayerInfo(@StringRes val layerId: Int) : ShowFilterDetail()
}
