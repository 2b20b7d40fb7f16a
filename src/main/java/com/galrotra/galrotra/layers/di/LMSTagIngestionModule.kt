package com.galrotra.galrotra.layers.di

import com.galrotra.common.layers.domain.model.tag.TagType
import org.json.JSONObject

/**
 * This module provides an implementation of the should tag be active lambda.
 * Only basemap tags are treated as active.
 */
object LMSTagIngestionModule {
    /**
     * The JSON argument is ignored, so only the tag type string decides activity.
     */
    fun providesLmsTagShouldBeActiveLambda(): (String, JSONObject) -> Boolean =
        { tagType, _ ->
            when(tagType) {
                TagType.BASEMAP.type -> true
                else -> false
            }
        }
}
