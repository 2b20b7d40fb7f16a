package com.galrotra.backcountry.ski.domain

import com.galrotra.backcountry.common.domain.attributorIcon
import com.galrotra.backcountry.ski.ui.model.SkiTourPublisherPreviewData
import com.galrotra.supergraph.fragment.BackcountryGuidePreviewModel
import com.galrotra.supergraph.fragment.BackcountryPublisherPreviewModel

/** A guide's preview: its name (else its publisher's) and its publisher's icon; null without a name. */
fun BackcountryGuidePreviewModel.toSkiTourPublisherPreviewData(): SkiTourPublisherPreviewData? {
    val publisherModel = publisher?.backcountryPublisherPreviewModel
    val name = name ?: publisherModel?.name ?: return null
    return SkiTourPublisherPreviewData(name = name, icon = publisherModel.attributorIcon)
}

/** A publisher's preview: its name and icon; null without a name. */
fun BackcountryPublisherPreviewModel.toSkiTourPublisherPreviewData(): SkiTourPublisherPreviewData? =
    name?.let { SkiTourPublisherPreviewData(name = it, icon = attributorIcon) }
