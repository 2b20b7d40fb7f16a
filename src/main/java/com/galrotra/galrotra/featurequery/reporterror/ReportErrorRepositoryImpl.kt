/*
 * Keeps the fields of one error report in a LayerErrorReport.Builder. Each setter replaces the
 * builder with the value that the builder method returns. layerErrorReport builds a new report
 * from the current fields on every read. resetErrorReport starts a fresh builder; the
 * is-being-sent LiveData lives apart from the builder and is not reset with it.
 */
package com.galrotra.galrotra.featurequery.reporterror

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galrotra.map.layers.LayerInfo

class ReportErrorRepositoryImpl {
    /**
     * Reassigned on every set, so setters work whether the builder methods return the same
     * instance or a new one.
     */
    private var reportBuilder: LayerErrorReport.Builder = LayerErrorReport.Builder()

    var errorReportCategory
        get() = reportBuilder.reportCategory
        set(newCategory) {
            reportBuilder = reportBuilder.reportCategory(newCategory)
        }

    var errorTypes
        get() = reportBuilder.errorTypes
        set(types) {
            reportBuilder = reportBuilder.errorTypes(types)
        }

    fun setLayerInfos(infos: ArrayList<LayerInfo>) {
        reportBuilder = reportBuilder.layerInfos(infos)
    }

    fun setCoords(coords: String) {
        reportBuilder = reportBuilder.coords(coords)
    }

    var decimalCoords
        get() = reportBuilder.decimalCoords
        set(decimalCoords) {
            reportBuilder = reportBuilder.decimalCoords(decimalCoords)
        }

    fun setOptionalAdditionalInfo(optionalInfo: String) {
        reportBuilder = reportBuilder.optionalAdditionalInfo(optionalInfo)
    }

    fun setIncludeScreenshot(include: Boolean) {
        reportBuilder = reportBuilder.includeScreenshot(include)
    }

    val layerErrorReport
        get() = reportBuilder.build()

    fun resetErrorReport() {
        // Clears every report field but leaves errorReportIsBeingSent unchanged.
        reportBuilder = LayerErrorReport.Builder()
    }

    fun setErrorReportIsBeingSent(isBeingSent: Boolean) {
        // postValue can be called from any thread; observers get the value later on the main
        // thread, and several quick posts may arrive as only the last one.
        _isErrorReportBeingSent.postValue(isBeingSent)
    }

    val errorReportIsBeingSent: LiveData<Boolean>
        get() = _isErrorReportBeingSent

    /**
     * Starts as false, so observers see a value before any report is sent.
     */
    private val _isErrorReportBeingSent = MutableLiveData<Boolean>().apply { value = false }
}
