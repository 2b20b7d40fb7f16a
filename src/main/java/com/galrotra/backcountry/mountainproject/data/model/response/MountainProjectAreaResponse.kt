package com.galrotra.backcountry.mountainproject.data.model.response

/**
 * A Mountain Project area: its id, title and package, its parent and the areas above it (top level first), its page
 * sections, its children (areas, or routes for a leaf area), its route counts by route type key and its page.
 */
data class MountainProjectAreaResponse(
    val id: Long,
    val title: String,
    val packageId: Long,
    val parent: MountainProjectParentResponse,
    val breadcrumbs: List<MountainProjectParentResponse>,
    val sections: List<MountainProjectSectionResponse>,
    val children: List<MountainProjectChildrenResponse>,
    val routeTypeCounts: Map<String, Int>,
    val url: String?,
    val isLeaf: Boolean,
)
