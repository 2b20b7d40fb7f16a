package com.galrotra.galrotra.retrofit.response

import com.google.gson.annotations.SerializedName

/** The server's upgrade directive; it sends the lower-case names. */
enum class UpgradeType {
    @SerializedName(value = "no", alternate = ["NO"]) NO,
    @SerializedName(value = "suggest", alternate = ["SUGGEST"]) SUGGEST,
    @SerializedName(value = "force", alternate = ["FORCE"]) FORCE
}
