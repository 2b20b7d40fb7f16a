/*
 * A Fragment subclass that adds no members of its own.
 */
package com.galrotra.hunt.trailcameras.read

import androidx.fragment.app.Fragment

class TrailCameraEditFragment : Fragment()
