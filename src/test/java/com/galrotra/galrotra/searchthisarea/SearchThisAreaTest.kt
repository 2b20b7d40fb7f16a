/*
 * Tests the Discover sheet's search-this-area button under Robolectric. The viewer is given a
 * premium membership through reflection, and the bottom sheet is half expanded until Discover
 * shows and its first load ends. A pan event is then posted, and the test waits for the button's
 * label. Because no frames are drawn, node() lays out the button's Compose root on each call and
 * searches its semantics tree, so waitFor can poll it both for the button appearing and for it
 * going away.
 */
package com.galrotra.galrotra.searchthisarea

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.galrotra.data.purchase.domain.model.Subscription
import com.galrotra.data.purchase.impl.SubscriptionImpl
import com.galrotra.galrotra.R
import com.galrotra.galrotra.bottomnavigation.BottomNavigationFragment
import com.galrotra.galrotra.discover.discovertrails.DiscoverTrailsFragment
import com.galrotra.galrotra.map.Panning
import com.galrotra.galrotra.startSignedIn
import com.galrotra.galrotra.waitFor
import com.google.android.material.bottomsheet.BottomSheetBehavior
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/** Discover's "Search this area": after a pan of the map a member is offered it over the map; a tap searches the area. */
@RunWith(RobolectricTestRunner::class)
class SearchThisAreaTest {

    /** The button's node reading [text], with the button view laid out (the window draws no frames here). */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun SearchThisAreaButton.node(text: String): SemanticsNode? {
        // Returns null while the first child is not a Compose root, so waitFor keeps polling.
        val root = getChildAt(0) as? ViewRootForTest ?: return null
        root.measureAndLayoutForTest()
        // Depth-first search: a node is kept when any of its Text values equals [text]; otherwise
        // its children are searched in order.
        fun find(n: SemanticsNode): SemanticsNode? =
            n.takeIf { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == text } == true }
                ?: n.children.firstNotNullOfOrNull(::find)
        return find(root.semanticsOwner.rootSemanticsNode)
    }

    @Test fun aMemberSearchesTheAreaThePannedMapShows() {
        val main = startSignedIn()
        // Searching a new area is for members; the stand-in server sells nothing, so the test makes this one a member.
        ReflectionHelpers.callInstanceMethod<Unit>(main.viewerRepository, "setSubscription",
            ClassParameter.from(Subscription::class.java, SubscriptionImpl(Subscription.Type.MEMBERSHIP(Subscription.Level.PREMIUM))))
        val navigation = main.supportFragmentManager.findFragmentById(R.id.bottom_navigation_container) as BottomNavigationFragment
        val discover = waitFor("Discover") { navigation.childFragmentManager.findFragmentById(R.id.bottom_navigation_fragment_container) as? DiscoverTrailsFragment }
        // Half expanding the sheet is what lets Discover become visible.
        navigation.bottomSheetBehavior!!.state = BottomSheetBehavior.STATE_HALF_EXPANDED
        // The pan is posted only after the first search has finished loading.
        waitFor("Discover shown, its first search done") { true.takeIf { discover.viewModel.isDiscoverVisible.value && !discover.viewModel.state.value.isLoading } }

        val button = main.findViewById<SearchThisAreaButton>(R.id.search_this_area_button)
        val label = main.getString(R.string.search_this_area)
        main.mapRepository.postPanningEvent(Panning)
        val node = waitFor("the button after the pan") { button.node(label) }
        // The text node may not carry the click action itself, so the walk climbs to the nearest
        // ancestor that has OnClick and invokes it directly.
        generateSequence(node) { it.parent }.first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()

        waitFor("the area searched") { true.takeIf { discover.viewModel.state.value.isSearchTriggered } }
        // node() returning null means the label has left the button's semantics tree.
        waitFor("the button gone") { true.takeIf { button.node(label) == null } }
    }
}
