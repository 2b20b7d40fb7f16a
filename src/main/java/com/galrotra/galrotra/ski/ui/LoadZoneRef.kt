/*
 * Exposes the view model's loadZone as a function value taking a string, an origin and a content
 * type.
 */
package com.galrotra.galrotra.ski.ui

import com.galrotra.backcountry.common.ui.model.SkiTourContentType
import com.galrotra.backcountry.guidebook.Origin

private fun SkiTourDetailsViewModel.loadZoneRef(): (String, Origin, SkiTourContentType) -> Unit = ::loadZone
