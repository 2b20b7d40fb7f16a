/*
 * A fragment with no body that adds nothing to Fragment's defaults.
 */
package com.galrotra.galrotra.trailcameras.create

import androidx.fragment.app.Fragment

class TrailCamerasCreateFragment : Fragment()
