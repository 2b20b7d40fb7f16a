package com.galrotra.galrotra.account.subscription

import com.google.gson.annotations.SerializedName

/** The unit of a subscription or trial [Term], as the account server names it. */
enum class DurationUnit {
    @SerializedName(value = "minute", alternate = ["MINUTE"]) MINUTE,
    @SerializedName(value = "hour", alternate = ["HOUR"]) HOUR,
    @SerializedName(value = "day", alternate = ["DAY"]) DAY,
    @SerializedName(value = "month", alternate = ["MONTH"]) MONTH,
    @SerializedName(value = "year", alternate = ["YEAR"]) YEAR,

    /** A unit this app does not know. */
    UNKNOWN__,
}
