// Stands in for MPAndroidChart's LineData (not served): the lines a chart shows.
package com.github.mikephil.charting.data

open class LineData(vararg dataSets: LineDataSet) {
    val dataSets: List<LineDataSet> = dataSets.toList()
}
