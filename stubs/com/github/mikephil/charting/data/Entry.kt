// Stands in for MPAndroidChart's Entry (not served): one point of a line.
package com.github.mikephil.charting.data

open class Entry(val x: Float, val y: Float)
