package com.galrotra.galrotra.featurequery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.R
import com.galrotra.galrotra.bottomsheet.CardSystemBottomSheetBehavior
import com.galrotra.galrotra.databinding.FragmentMapQueryContainerBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dagger.hilt.android.AndroidEntryPoint

/**
 * The query card shown over the map after a tap (MainActivity.handleFeatureQuery): a bottom sheet
 * that opens half expanded with [MapQueryFragment]'s tabs as its base screen. Back steps down
 * through the card (MapQueryContainerBackPressedCallback); when it closes, the map's query point
 * is cleared and the card's analytics event is sent.
 */
@AndroidEntryPoint(Fragment::class)
class MapQueryContainerFragment : Hilt_MapQueryContainerFragment() {

    val mapQueryContainerViewModel: MapQueryContainerViewModel by viewModels()

    private var viewBinding: FragmentMapQueryContainerBinding? = null

    /** The card's sheet; null while the fragment has no view. */
    var bottomSheetBehavior: BottomSheetBehavior<View>? = null
        private set

    fun getViewBinding(): FragmentMapQueryContainerBinding? = viewBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentMapQueryContainerBinding.inflate(inflater, container, false)
        viewBinding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = viewBinding ?: return
        bottomSheetBehavior = (BottomSheetBehavior.from<View>(binding.mapQueryBottomSheet) as CardSystemBottomSheetBehavior<View>).apply {
            setHalfExpanded()
            // Dragged out of sight, the card closes (through its back callback's hidden branch).
            addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) activity?.onBackPressedDispatcher?.onBackPressed()
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
            })
        }
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                .replace(R.id.map_query_fragment_container, MapQueryFragment())
                .commit()
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, MapQueryContainerBackPressedCallback(this))
    }

    override fun onDestroyView() {
        (activity as? MainActivity)?.mainBinding?.mapView?.featureQuery?.clearFeatureQuery()
        (activity as? MainActivity)?.queriedMapEventManager?.endMapQueryEvent()
        bottomSheetBehavior = null
        viewBinding = null
        super.onDestroyView()
    }
}
