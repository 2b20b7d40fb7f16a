/*
 * Declares the garage's fragment, a plain Fragment with no members of its own.
 */
package com.galrotra.galrotra.mygarage

import androidx.fragment.app.Fragment

class MyGarageFragment : Fragment()
