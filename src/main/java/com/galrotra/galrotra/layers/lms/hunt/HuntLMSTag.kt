/*
 * Classifies tag type strings as legacy hunt UI tags.
 */
package com.galrotra.galrotra.layers.lms.hunt

sealed class HuntLMSTag{
    companion object{
        /**
         * Only exact, case-sensitive "collection" or "layer_group" return true.
         */
        fun getIsHuntLegacyUITag(type: String) = when(type) {
            "collection",
            "layer_group" -> true
            else -> false
        }
    }
}
