/*
 * A Fragment subclass that adds no members of its own.
 */
package com.galrotra.hunt.trailcameras

import androidx.fragment.app.Fragment

class TrailCameraUpdateSDCardFragment : Fragment()
