package com.galrotra.galrotra.account

/** The body of the server's answer to a purchase sync: the account's token after the purchase. */
data class Token(val token: String? = null)
