/*
 * Exposes the view model's loadRegion as a function value taking a string, an origin and a content
 * type.
 */
package com.galrotra.galrotra.ski.ui

import com.galrotra.backcountry.common.ui.model.SkiTourContentType
import com.galrotra.backcountry.guidebook.Origin

private fun SkiTourDetailsViewModel.loadRegionRef(): (String, Origin, SkiTourContentType) -> Unit = ::loadRegion
