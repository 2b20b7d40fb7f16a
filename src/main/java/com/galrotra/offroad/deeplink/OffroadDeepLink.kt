package com.galrotra.offroad.deeplink

import android.os.Parcelable

/** What an offroad deep link opens in the combined basemap layers screen (a layer's details, recent imagery). */
sealed interface OffroadDeepLink : Parcelable
