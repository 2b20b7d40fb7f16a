/*
 * Sealed Parcelable root type, so mode values can be written into a Parcel.
 */
package com.galrotra.galrotra.markups.waypoints

import android.os.Parcelable

sealed class CreateEditMode : Parcelable
