/*
 * Records a share user action for a rich-content place's route, using its name, id and converted
 * type.
 */
package com.galrotra.galrotra.featurequery

import com.galrotra.galrotra.featurequery.overview.RichContentPlace
import com.galrotra.useractions.data.toUserViewedType

suspend fun shareRichContentRoute(
    richContent: RichContentPlace?,
    model: MapQueryContainerViewModel,
) {
    // Returns without recording when the place or its route is null.
    val rcPlaceRoute = richContent?.rcPlaceRoute ?: return
    model.userActionRepository.shareAction(
        rcPlaceRoute.name,
        rcPlaceRoute.id,
        toUserViewedType(rcPlaceRoute.typename)
    )
}
