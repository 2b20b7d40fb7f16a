/*
 * A fragment type with a companion factory that builds a new instance when given trail camera
 * parameters.
 */
package com.galrotra.galrotra.trailcameras

import androidx.fragment.app.Fragment
import com.galrotra.hunt.trailcameras.TrailCameraParameters

class TrailCameraDirectionPickerFragment : Fragment() {
    companion object {
        fun newInstance(params: TrailCameraParameters) = TrailCameraDirectionPickerFragment()
    }
}
