/*
 * Screen that shows live GPS readings from a GpsStatusViewModel it shares with its hosting
 * activity. onViewCreated first sets up the satellite list, then observes each LiveData field with
 * the view lifecycle owner, and only then calls fetchGpsStatusUpdates. Every observer ignores null
 * values and writes through the nullable viewBinding, so an update that arrives without a view
 * does nothing. Satellite info replaces the whole adapter list each time. Each time-to-first-fix
 * value shows as a Snackbar.
 */
package com.galrotra.galrotra.gps

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.galrotra.common.base.ViewBindingFragment
import com.galrotra.galrotra.databinding.FragmentGpsStatusBinding
import kotlin.math.roundToInt

class GpsStatusFragment : ViewBindingFragment<FragmentGpsStatusBinding>() {

    /**
     * Scoped to the activity, so fragments in the same activity share this instance and it
     * outlives a recreated fragment.
     */
    private val gpsStatusViewModel: GpsStatusViewModel by lazy { ViewModelProvider(requireActivity()).get(GpsStatusViewModel::class.java) }
    private val adapter: GpsStatusRecyclerViewAdapter by lazy { GpsStatusRecyclerViewAdapter() }

    override fun inflate(layoutInflater: LayoutInflater, container: ViewGroup?) =
        FragmentGpsStatusBinding.inflate(layoutInflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireViewBinding.apply {
            gpsStatusRecyclerView.apply {
                layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
                addItemDecoration(DividerItemDecoration(activity, DividerItemDecoration.VERTICAL))
                // The qualified name is needed because inside apply on the RecyclerView a plain
                // adapter would mean the RecyclerView's own property.
                adapter = this@GpsStatusFragment.adapter
            }
        }

        with(gpsStatusViewModel) {
            satelliteInfo.observe(
                viewLifecycleOwner,
                Observer<ONXSatelliteInfo> { info ->
                    if (info == null) return@Observer

                    viewBinding?.gpsStatusSatelliteCount?.text = "satellites: ${info.count}"
                    adapter.addAll(info.list)
                })

            firstFixInMillis.observe(
                viewLifecycleOwner,
                Observer<Int?> {
                    if (it == null) return@Observer
                    viewBinding?.apply {
                        Snackbar.make(gpsStatusRecyclerView, "TTF: $it", Snackbar.LENGTH_LONG).show()
                    }
                })

            rotationInDegrees.observe(
                viewLifecycleOwner,
                Observer<Float?> {
                    if (it == null) return@Observer
                    viewBinding?.gpsStatusAzimuth?.apply {
                        // Negates the rounded angle and wraps it into 0..359, e.g. 30.4 becomes
                        // 330 and -90 becomes 90; the result is non-negative only while the
                        // rounded value is at most 360.
                        text = (((-it.roundToInt()) + 360) % 360).toString()
                    }
                    // Rotates the view by the same negated angle that the text shows.
                    viewBinding?.gpsStatusRotation?.rotation = -it
                })

            accuracyInMeters.observe(
                viewLifecycleOwner,
                Observer<Float?> { if (it == null) return@Observer
                    viewBinding?.gpsStatusAccuracy?.text = "accuracy: $it"
                })

            latitude.observe(viewLifecycleOwner, Observer<Double?> { if (it == null) return@Observer
                    viewBinding?.gpsStatusLatitude?.text = "lat: $it"
                })

            longitude.observe(viewLifecycleOwner, Observer<Double?> { if (it == null) return@Observer
                viewBinding?.gpsStatusLongitude?.text = "lng: $it"
            })

            speedInMsec.observe(viewLifecycleOwner, Observer<Float?> { if (it == null) return@Observer
                viewBinding?.gpsStatusSpeed?.text = "speed: $it"
            })

            // Called after all observers are registered so that no early value is posted before
            // the screen listens.
            fetchGpsStatusUpdates()
        }
    }

    companion object {
        fun getInstance(): GpsStatusFragment {
            return GpsStatusFragment()
        }
    }
}
