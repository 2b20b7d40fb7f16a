package com.galrotra.galrotra.featurequery

/** How the query card's current tab last changed (FeatureQueryTabUi): not yet known, swiped or clicked. */
enum class SelectionAction {
    RESET,
    SWIPE,
    CLICKED,
}
