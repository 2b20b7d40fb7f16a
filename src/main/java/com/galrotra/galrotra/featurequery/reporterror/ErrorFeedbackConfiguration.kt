/*
 * Supplies the subject and body of a Zendesk feedback request that reports a map data error. The
 * constructor takes every value up front. `getRequestSubject` picks a title from the offroad flag
 * and the report category. `getAdditionalInfo` lays out the location, each layer's attributes, the
 * contact and subscription details, the description and any optional note as newline-separated
 * text.
 */
package com.galrotra.galrotra.featurequery.reporterror

import com.galrotra.map.components.featurequery.LayerAttribute
import com.galrotra.map.layers.LayerInfo
import com.galrotra.galrotra.utils.isOffroad
import com.zendesk.sdk.feedback.BaseZendeskFeedbackConfiguration

class ErrorFeedbackConfiguration(
    private val errorReportCategory: ErrorReportCategory,
    private val layerInfos: List<LayerInfo>,
    private val errorTypes: List<ErrorType>,
    private val description: String,
    private val optionalAdditionalInfo: String?,
    private val coords: String,
    private val subscriptionLevel: String,
    private val email: String
) : BaseZendeskFeedbackConfiguration() {

    override fun getRequestSubject(): String {
        // The offroad check comes first, so offroad builds use the offroad title whatever the
        // category. Any category that is neither PUBLIC nor OTHER falls to the parcel title. For
        // example, two error types with values A and B give "Parcel Error (A, B)", and an empty
        // list gives "Parcel Error ()".
        val title = if (isOffroad()) {
            // Offroad
            "Offroad Error (${ errorTypes.joinToString(", ") { it.value } })"
        } else if (errorReportCategory == ErrorReportCategory.PUBLIC) {
            // Government Lands
            "Gov Lands Error"
        } else if (errorReportCategory == ErrorReportCategory.OTHER) {
             // Other
            "Other Error"
        } else {
            // Parcel
            "Parcel Error (${ errorTypes.joinToString(", ") { it.value } })"
        }
        return title
    }
    override fun getAdditionalInfo(): String {
        val stringBuilder = StringBuilder()
        stringBuilder.append("Error Location: $coords" + "\n")
        // Each layer opens with a blank line and a "Layer:" heading, followed by one "name: value"
        // line for each attribute.
        layerInfos.forEach() { layerInfo: LayerInfo ->
            stringBuilder.append("\nLayer: ${layerInfo.displayName}" + "\n")
            layerInfo.attributes.forEach() { attrib: LayerAttribute ->
                stringBuilder.append("${attrib.displayName}: ${attrib.displayValue}" + "\n")
            }
        }
        stringBuilder.append("\n$email" + "\n")
        stringBuilder.append("\n$subscriptionLevel" + "\n")
        stringBuilder.append("\n$description" + "\n")
        // The optional section is left out entirely when the value is null. An empty string still
        // adds the label line.
        optionalAdditionalInfo?.let {
            stringBuilder.append("\nOptional Additional Info: $it" + "\n")
        }
        return stringBuilder.toString()
    }
}
