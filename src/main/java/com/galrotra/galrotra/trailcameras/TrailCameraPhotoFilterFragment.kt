/*
 * A fragment type whose companion factory builds a new instance.
 */
package com.galrotra.galrotra.trailcameras

import androidx.fragment.app.Fragment

class TrailCameraPhotoFilterFragment : Fragment() {
    companion object {
        fun newInstance() = TrailCameraPhotoFilterFragment()
    }
}
