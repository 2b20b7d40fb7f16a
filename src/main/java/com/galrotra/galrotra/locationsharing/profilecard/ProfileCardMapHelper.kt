package com.galrotra.galrotra.locationsharing.profilecard

import androidx.fragment.app.FragmentManager
import com.galrotra.geometry.ONXPoint
import com.galrotra.galrotra.map.ONXGenericMap

/**
 * Must equal the back stack name used when the card is added, since dismissal pops by this name.
 */
val PROFILE_CARD_TRANSACTION_NAME: String =
    "showAlternateContent:${ProfileCardFragment::class.java}"

/**
 * Shows or replaces the [ProfileCardFragment] for [memberId].
 * Reuses an existing instance if present, otherwise creates a new one via [showFragment].
 */
fun showProfileCard(
    memberId: String,
    fragmentManager: FragmentManager,
    showFragment: (ProfileCardFragment) -> Unit,
) {
    // The tag must match the one the showFragment transaction uses, or a duplicate card is added.
    val existing = fragmentManager.findFragmentByTag("profile_card_fragment") as? ProfileCardFragment
    if (existing != null) {
        // Updates the visible card in place without adding another back stack entry.
        existing.showMember(memberId)
        return
    }
    showFragment(ProfileCardFragment.newInstance(memberId))
}

/**
 * Dismisses the [ProfileCardFragment] if it is currently on the back stack.
 */
fun dismissProfileCardIfShowing(fragmentManager: FragmentManager) {
    val existing = fragmentManager.findFragmentByTag("profile_card_fragment")
    if (existing is ProfileCardFragment) {
        // Inclusive pops the card's entry and anything above it, synchronously.
        fragmentManager.popBackStackImmediate(
            PROFILE_CARD_TRANSACTION_NAME,
            FragmentManager.POP_BACK_STACK_INCLUSIVE,
        )
    }
}

/**
 * Returns true if a tap at ([tapX], [tapY]) in screen coordinates lands within 22dp of the
 * current user's location puck.
 */
fun isUserPuckTappedAt(
    mapView: ONXGenericMap,
    tapX: Float,
    tapY: Float,
    displayDensity: Float,
): Boolean {
    // No known location means no puck to hit.
    val userLoc = mapView.location.location ?: return false
    val puckScreen = mapView.geometryEngine.toScreenCoordinateFromOnxPoint(
        ONXPoint(userLoc.latitude, userLoc.longitude),
    )
    // 22dp in pixels, e.g. 66px at density 3.
    val touchSlop = displayDensity * 22f
    val dx = tapX - puckScreen.x
    val dy = tapY - puckScreen.y
    // Squared distances skip a square root: dx=40, dy=50 gives 4100 <= 4356, a hit.
    return (dx * dx + dy * dy) <= touchSlop * touchSlop
}
