package com.galrotra.backcountry.common.ui.custom

import androidx.compose.runtime.Composable
import com.galrotra.yellowstone.ui.components.tags.YSTagLarge

/** A place's feature (an amenity, for instance) as a tag. */
@Composable
fun BackcountryFeatureTag(text: String) = YSTagLarge(text)
