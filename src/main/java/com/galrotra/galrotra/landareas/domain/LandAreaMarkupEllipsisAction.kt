package com.galrotra.galrotra.landareas.domain

/** What a land-area row's menu in a markup's details does. */
enum class LandAreaMarkupEllipsisAction {
    REMOVE_FROM_LAND_AREA,
}
