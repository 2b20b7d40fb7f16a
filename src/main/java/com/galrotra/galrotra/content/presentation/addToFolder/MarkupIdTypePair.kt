package com.galrotra.galrotra.content.presentation.addToFolder

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A markup to be filed in a folder: its uuid and its type name as MarkupType.getName gives it ("waypoint", "line"). */
@Parcelize
data class MarkupIdTypePair(val uuid: String, val type: String) : Parcelable
