package com.galrotra.common.utils

/** This value, with null read as false. */
fun Boolean?.orFalse(): Boolean = this ?: false
