// Stands in for MPAndroidChart's LineDataSet (not served): a line's points and label.
package com.github.mikephil.charting.data

open class LineDataSet(val entries: List<Entry>, val label: String?)
