/*
 * Keeps the latest query inputs and vector layer list in MutableStateFlows and exposes them only
 * as read-only StateFlows. setVectorLayerInfos writes two flows at once: a nullable raw list and a
 * non-null selected list. Because a StateFlow skips any value equal to its current one, setting an
 * equal FeatureQueryBasicData emits nothing to collectors. The error report members hold no state
 * here and read or write a ReportErrorRepositoryImpl owned by this instance.
 */
package com.galrotra.galrotra.featurequery

import androidx.lifecycle.LiveData
import com.galrotra.map.layers.LayerInfo
import com.galrotra.galrotra.featurequery.reporterror.ErrorReportCategory
import com.galrotra.galrotra.featurequery.reporterror.ErrorType
import com.galrotra.galrotra.featurequery.reporterror.LayerErrorReport
import com.galrotra.galrotra.featurequery.reporterror.ReportErrorRepositoryImpl
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/*
 Central repository for feature query data shared between views.
 Error report calls are forwarded to ReportErrorRepositoryImpl.
 */

class FeatureQueryRepository {

    /**
     * Each FeatureQueryRepository creates its own instance, so two repositories keep separate
     * error reports.
     */
    private val errorReportRepository = ReportErrorRepositoryImpl()
    private val _featureQueryBasics = MutableStateFlow<FeatureQueryBasicData?>(null)
    val featureQueryBasics: StateFlow<FeatureQueryBasicData?>
        get() = _featureQueryBasics.asStateFlow()
    fun setFeatureQueryBasics(featureQueryBasicData: FeatureQueryBasicData) {
        _featureQueryBasics.update { featureQueryBasicData }
    }

    private val _vectorLayerInfos = MutableStateFlow<List<LayerInfo>?>(null)
    val vectorLayerInfos: StateFlow<List<LayerInfo>?>
        get() = _vectorLayerInfos.asStateFlow()

    /**
     * A null argument is stored as null in vectorLayerInfos but as an empty list in the selected
     * flow. For example, setVectorLayerInfos(null) leaves vectorLayerInfos.value null and
     * getVectorLayerInfos().value empty.
     */
    fun setVectorLayerInfos(layerInfos: List<LayerInfo>?) {
        _vectorLayerInfos.update { layerInfos }
        _selectedVectorLayerInfos.update { layerInfos.orEmpty() }
    }

    /** The layers of the latest query, an unset or cleared one being none (LatestSelectedVectorLayerInfoUseCase). */
    private val _selectedVectorLayerInfos = MutableStateFlow<List<LayerInfo>>(emptyList())

    /**
     * Without this JvmName the function would clash on the JVM with the getter of the
     * vectorLayerInfos property, which is also getVectorLayerInfos() with no parameters. Kotlin
     * callers still call getVectorLayerInfos() and get the non-null list.
     */
    @JvmName("getSelectedVectorLayerInfos")
    fun getVectorLayerInfos(): StateFlow<List<LayerInfo>> = _selectedVectorLayerInfos.asStateFlow()

    // ReportErrorRepositoryImpl mirror
    val layerErrorReport: LayerErrorReport
        get() = errorReportRepository.layerErrorReport

    val errorReportCategory: ErrorReportCategory?
        get() = errorReportRepository.errorReportCategory

    val errorTypes: List<ErrorType>
        get() = errorReportRepository.errorTypes

    fun setErrorTypes(errorTypes: List<ErrorType>) {
        errorReportRepository.errorTypes = errorTypes
    }

    fun setIncludeScreenshot(includeScreenshot: Boolean) {
        errorReportRepository.setIncludeScreenshot(includeScreenshot)
    }

    fun setOptionalAdditionalInfo(optionalAdditionalInfo: String) {
        errorReportRepository.setOptionalAdditionalInfo(optionalAdditionalInfo)
    }

    fun setCoords(coords: String) {
        errorReportRepository.setCoords(coords)
    }

    fun setDecimalCoords(decimalCoords: String) {
        errorReportRepository.decimalCoords = decimalCoords
    }

    fun getDecimalCoords(): String? {
        return errorReportRepository.decimalCoords
    }

    fun setErrorReportCategory(categoryName: ErrorReportCategory) {
        errorReportRepository.errorReportCategory = categoryName
    }

    fun setErrorReportIsBeingSent(errorReportIsBeingSent: Boolean) {
        errorReportRepository.setErrorReportIsBeingSent(errorReportIsBeingSent)
    }

    fun getErrorReportIsBeingSent(): LiveData<Boolean> {
        return errorReportRepository.errorReportIsBeingSent
    }

    /**
     * Feeds the error report only; the vector layer flows above are not touched.
     */
    fun setLayerInfos(layerInfos: ArrayList<LayerInfo>) {
        errorReportRepository.setLayerInfos(layerInfos)
    }

    /**
     * Clears error report state through the delegate; featureQueryBasics and both layer flows keep
     * their values.
     */
    fun resetErrorReport() {
        errorReportRepository.resetErrorReport()
    }
}
