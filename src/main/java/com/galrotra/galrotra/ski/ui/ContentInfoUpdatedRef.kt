/*
 * Exposes the view model's onContentInfoUpdated as a function value taking a string and a content
 * type.
 */
package com.galrotra.galrotra.ski.ui

import com.galrotra.backcountry.common.ui.model.SkiTourContentType

private fun SkiTourDetailsViewModel.contentInfoUpdatedRef(): (String, SkiTourContentType) -> Unit = ::onContentInfoUpdated
