/*
 * Shows one location-sharing member's profile card in Compose and keeps the map panned to that
 * member. The member id starts from the "member_id" argument and lives in a Compose state. That
 * state is restored from the saved bundle after recreation and can be switched by showMember. The
 * composable looks the member up in the session's member list, while a lifecycle-bound collector
 * on a debounced copy of the same list requests a pan whenever the current member is present.
 * Dismissal and manage-access actions are reported through the parent fragment manager's result
 * bus, and closing pops the activity back stack.
 */
package com.galrotra.galrotra.locationsharing.profilecard

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.galrotra.core.log.Log
import com.galrotra.core.network.connectivity.ConnectivityUtils
import com.galrotra.feature.locationsharing.GlsMapAnimationViewModel
import com.galrotra.galrotra.locationsharing.LocationSharingSessionViewModel
import com.galrotra.galrotra.sharing.util.shareContentLink
import com.galrotra.ui.utils.getVerticalColors
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme
import com.galrotra.ui.compose.fragments.BaseComposeFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * Fragment hosting the Compose profile card of a location-sharing member.
 */
@AndroidEntryPoint(BaseComposeFragment::class)
class ProfileCardFragment : Hilt_ProfileCardFragment() {

    /** Visual skin for the card. */
    @Inject lateinit var skin: ProfileCardSkin

    /**
     * Supplies both the starting online value and the flow the card observes for connectivity
     * changes.
     */
    @Inject lateinit var connectivityUtils: ConnectivityUtils

    /** Activity-scoped session state. */
    private val locationSharingSessionViewModel: LocationSharingSessionViewModel by activityViewModels()

    /** Activity-scoped map animation state, used to pan the map to the current member. */
    internal val glsMapAnimationViewModel: GlsMapAnimationViewModel by activityViewModels()

    val initialMemberId: String by lazy {
        // requireArguments throws if no arguments bundle was set; a missing or blank id is logged
        // and replaced by an empty string.
        requireArguments().getString("member_id")?.takeIf { id -> id.isNotBlank() }
            ?: run {
                Log.e("Member ID is null or blank", tag = "OnXLocationSharing")
                ""
            }
    }

    /**
     * Hoisted as state so [showMember] can switch the displayed member; the card
     * renders the selected member live via `membersState.collectAsStateWithLifecycle()`.
     */
    val currentMemberIdState: MutableState<String> by lazy { mutableStateOf(initialMemberId) }

    /**
     * Reading through the state means the composable recomposes when the id changes, and the
     * collector sees the latest id on each emission.
     */
    val currentMemberId: String get() = currentMemberIdState.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after the lazy state would take the argument, so a card created for "a" and
        // switched to "b" before recreation shows "b" again.
        savedInstanceState?.getString("current_member_id")?.let { id -> currentMemberIdState.value = id }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("current_member_id", currentMemberId)
    }

    /**
     * Pans the map to the current member whenever the debounced member list
     * contains them, while the view lifecycle is at least `STARTED`.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A burst of member updates yields one pan for the last list; three updates within 100 ms
        // produce a single request 300 ms after the last.
        val membersStateFlow = locationSharingSessionViewModel.membersState.debounce(
            timeoutMillis = 300L,
        )
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled when the view drops below STARTED and restarts when it
            // starts again, so a pan can be requested again on return.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                membersStateFlow.collect { members ->
                    val memberId = currentMemberId
                    // No pan is requested while the current member is absent from the list.
                    if (members.isEmpty() || members.none { it.id == memberId }) return@collect
                    glsMapAnimationViewModel.onAnimation(
                        GlsMapAnimationViewModel.AnimationRequest.PanOnly(memberId)
                    )
                }
            }
        }
    }

    /**
     * Posts an empty dismissal signal on the parent FragmentResult bus when the card is removed.
     */
    override fun onDestroyView() {
        // A view can be destroyed while the fragment is kept, as on the back stack, so the signal
        // is sent only when the fragment is actually being removed.
        if (isRemoving) {
            parentFragmentManager.setFragmentResult("profile_card_dismissed", bundleOf())
        }
        super.onDestroyView()
    }

    /** Points this card at another member. */
    fun showMember(memberId: String) {
        // Blank ids are ignored, so the card keeps its current member.
        if (memberId.isBlank()) return
        currentMemberIdState.value = memberId
    }

    @Composable
    override fun FragmentContent() {
        val members by locationSharingSessionViewModel.membersState.collectAsStateWithLifecycle()
        // Null when the current member is not in the list; the screen receives that null.
        val selectedMember = members.firstOrNull { it.id == currentMemberId }
        val isOnline by connectivityUtils.onlineFlow.collectAsStateWithLifecycle(
            initialValue = connectivityUtils.online,
        )
        YellowstoneTheme(colors = getVerticalColors()) {
            // Keyed on the fragment, these lambdas keep the same instances across recompositions.
            val onDismiss = remember(this) { { dismissSelf() } }
            val onShare = remember(this) {
                { lat: Double, lng: Double -> shareCoordinates(lat, lng) }
            }
            val onManageAccess = remember(this) {
                {
                    parentFragmentManager.setFragmentResult(
                        "profile_card_manage_access",
                        bundleOf(),
                    )
                    Unit
                }
            }
            ProfileCardScreen(
                member = selectedMember,
                isOnline = isOnline,
                skin = skin,
                onDismiss = onDismiss,
                onShare = onShare,
                onManageAccess = onManageAccess,
            )
        }
    }

    fun dismissSelf() {
        // Skips popping when already leaving or detached, where requireActivity would throw.
        if (!isRemoving && isAdded) {
            // Pops the named entry and every entry above it on the activity's back stack.
            requireActivity().supportFragmentManager.popBackStack("showAlternateContent:${ProfileCardFragment::class.java}", FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
    }

    fun shareCoordinates(lat: Double, lng: Double) {
        // Locale.US keeps a dot as the decimal separator, so 44.1234567 and -110.5 become
        // "44.12346, -110.50000".
        val coordinateText = String.format(Locale.US, "%.5f, %.5f", lat, lng)
        requireActivity().shareContentLink(coordinateText)
    }

    companion object {
        /**
         * Creates a [ProfileCardFragment] bound to the given member.
         */
        fun newInstance(memberId: String): ProfileCardFragment = ProfileCardFragment().apply {
            // The id is read back lazily as initialMemberId.
            arguments = bundleOf("member_id" to memberId)
        }
    }
}
