/*
 * Hosts the location-sharing manage-access screen in a fragment. newInstance packs a session id,
 * an optional action and an optional origin into the arguments, and onCreateView reads the action
 * and origin back and hands them, with two callbacks, to the composed screen. Back removes this
 * fragment through its parent manager. Tapping a member pans the map through the activity-scoped
 * animation view model and opens their profile card, but only inside MainActivity and only when
 * the profile-card feature access reports true.
 */
package com.galrotra.galrotra.sharing.presentation.manageaccess.locationsharing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.commit
import androidx.lifecycle.lifecycleScope
import com.galrotra.feature.locationsharing.GlsMapAnimationViewModel
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.featureaccess.features.LocationSharingFeatureAccess.Companion.LocationSharingFeatureAccessType.GLS_PROFILE_CARD
import com.galrotra.galrotra.featureaccess.features.LocationSharingFeatureAccessFactory
import com.galrotra.galrotra.locationsharing.profilecard.showProfileCard
import com.galrotra.locationsharing.api.model.toLSAction
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

/** Who is in the location-sharing session (the deep link's or the share's), with adding, removing, ending and leaving. */
@AndroidEntryPoint(Fragment::class)
class LocationSharingManageAccessFragment : Hilt_LocationSharingManageAccessFragment() {
    companion object {
        private const val ARG_SESSION_ID = "location_sharing_session_id"
        private const val ARG_ACTION = "location_sharing_action"
        private const val ARG_ORIGIN = "location_sharing_origin"

        /**
         * action and marketingOrigin may be null; getString then returns null, so the screen gets
         * a null action and an empty origin.
         */
        fun newInstance(sessionId: String, action: String? = null, marketingOrigin: String? = null) =
            LocationSharingManageAccessFragment().apply {
                arguments = bundleOf(ARG_SESSION_ID to sessionId, ARG_ACTION to action, ARG_ORIGIN to marketingOrigin)
            }
    }

    @Inject lateinit var locationSharingFeatureAccessFactory: LocationSharingFeatureAccessFactory
    /**
     * activityViewModels gives the instance scoped to the host activity, so the pan request goes
     * to the activity's map animation state rather than to one owned by this fragment.
     */
    private val glsMapAnimationViewModel: GlsMapAnimationViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // The composition is disposed with the view's lifecycle, so it follows the fragment's
            // view and not the fragment object.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                LocationSharingManageAccessScreen(
                    action = arguments?.getString(ARG_ACTION)?.toLSAction(),
                    trackingOrigin = arguments?.getString(ARG_ORIGIN).orEmpty(),
                    onBackPressed = ::exit,
                    onMemberTapped = ::openProfileCard,
                )
            }
        }

    /** A tapped member's profile card, opened as LocationSharingFragment.showProfileCard opens it (behind its rollout). */
    private fun openProfileCard(memberId: String) {
        // In any other host activity, or once the fragment is detached and activity is null, a tap
        // does nothing.
        val mainActivity = activity as? MainActivity ?: return
        // This runs in the activity's lifecycle scope, so the check and the card can still
        // complete after this fragment is removed; they are cancelled when the activity is
        // destroyed.
        mainActivity.lifecycleScope.launch {
            // Only the first emitted value is read. An empty flow gives null, and null or false
            // both stop here.
            if (locationSharingFeatureAccessFactory.create(GLS_PROFILE_CARD).hasFeatureAccess.firstOrNull() != true) return@launch
            // The map pan and zoom is requested before the card is shown.
            glsMapAnimationViewModel.onAnimation(GlsMapAnimationViewModel.AnimationRequest.PanAndZoom(memberId))
            showProfileCard(memberId, mainActivity.supportFragmentManager) { mainActivity.showFragment(it, "profile_card_fragment") }
        }
    }

    private fun exit() {
        // A back callback can arrive after the fragment has left its manager;
        // parentFragmentManager would throw then.
        if (!isAdded) return
        parentFragmentManager.commit { remove(this@LocationSharingManageAccessFragment) }
    }
}
