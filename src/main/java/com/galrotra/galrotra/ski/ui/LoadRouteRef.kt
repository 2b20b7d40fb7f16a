/*
 * Exposes the view model's loadRoute as a function value taking route params, an origin and a
 * content type, the same arguments loadRoute takes.
 */
package com.galrotra.galrotra.ski.ui

import com.galrotra.backcountry.common.ui.model.SkiTourContentType
import com.galrotra.backcountry.guidebook.Origin
import com.galrotra.galrotra.ski.ui.model.SkiTourRouteParams

private fun SkiTourDetailsViewModel.loadRouteRef(): (SkiTourRouteParams, Origin, SkiTourContentType) -> Unit = ::loadRoute
