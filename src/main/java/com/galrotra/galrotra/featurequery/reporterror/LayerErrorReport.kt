/*
 * Holds a layer error report that is assembled through the nested `Builder`. The only constructor
 * is private, so `Builder.build()` is the way to create one. The `init` block copies each builder
 * field once. `description` is not stored; it is rebuilt from `errorTypes` on every read.
 */
package com.galrotra.galrotra.featurequery.reporterror

import com.galrotra.map.layers.LayerInfo

class LayerErrorReport private constructor(builder: Builder) {
    val reportCategory: ErrorReportCategory?
    val layerInfos: ArrayList<LayerInfo>
    val coords: String
    private val decimalCoords: String
    val optionalAdditionalInfo: String?
    val includeScreenshot: Boolean
    /**
     * Joins each error type's description with newlines, and a null description becomes an empty
     * line. For example, descriptions "x" and null give "x\n", and no error types give "".
     */
    val description: String
        get() {
            return errorTypes.map { it.description ?: "" }.joinToString("\n")

        }
    val errorTypes: List<ErrorType>

    init {
        reportCategory = builder.reportCategory
        // Assigns the builder's list reference rather than a copy, so later changes to that list
        // also show up in this report.
        layerInfos = builder.layerInfos
        coords = builder.coords
        decimalCoords = builder.decimalCoords
        optionalAdditionalInfo = builder.optionalAdditionalInfo
        includeScreenshot = builder.includeScreenshot
        errorTypes = builder.errorTypes
    }

    /**
     * The setters are private, so state changes only through the fluent methods, each of which
     * returns this builder via `apply`. Defaults are a null category, empty lists, empty strings
     * and false.
     */
    class Builder {
        var reportCategory: ErrorReportCategory? = null
            private set
        var layerInfos = ArrayList<LayerInfo>()
            private set
        var coords = ""
            private set
        var decimalCoords = ""
            private set
        var optionalAdditionalInfo: String? = null
            private set
        var includeScreenshot = false
            private set
        var errorTypes: List<ErrorType> = emptyList()
            private set
        fun reportCategory(category: ErrorReportCategory?) = apply { reportCategory = category }
        fun layerInfos(infos: ArrayList<LayerInfo>) = apply { layerInfos = infos }
        fun coords(coords: String) = apply { this.coords = coords }
        fun decimalCoords(decimalCoords: String) = apply { this.decimalCoords = decimalCoords }
        /**
         * The parameter is non-null, so once set the optional info cannot be reset to null through
         * the builder.
         */
        fun optionalAdditionalInfo(optionalInfo: String) = apply {
            optionalAdditionalInfo = optionalInfo
        }

        fun includeScreenshot(include: Boolean) = apply { includeScreenshot = include }

        fun errorTypes(types: List<ErrorType>) = apply { errorTypes = types }

        /**
         * Performs no validation, so a report can be built with all the defaults left in place.
         */
        fun build() = LayerErrorReport(this)
    }
}
