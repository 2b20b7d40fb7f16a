package com.galrotra.geometry

/** Total elevation gained and lost along a line, in metres. */
data class GainLoss(val gainMeters: Long, val lossMeters: Long)
