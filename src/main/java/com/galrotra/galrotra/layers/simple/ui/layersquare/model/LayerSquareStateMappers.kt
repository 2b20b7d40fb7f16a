/*
 * Converts basemap button states, combined layer list items and basemap imagery types into the
 * LayerSquareState and section models that the layer tiles use. A public dispatcher picks a
 * private builder for each variant, and each builder fills a LayerSquareData whose onToggled
 * closure captures the source state. Imagery sections are built separately and can be appended
 * after an expandable basemap's own sections.
 */
package com.galrotra.galrotra.layers.simple.ui.layersquare.model

import androidx.annotation.StringRes
import com.galrotra.galrotra.layers.simple.ui.basemap.component.BasemapImagerySelectionDetailsState
import com.galrotra.galrotra.layers.simple.ui.basemap.model.BasemapButtonSection
import com.galrotra.galrotra.layers.simple.ui.basemap.model.BasemapButtonState
import com.galrotra.galrotra.layers.simple.ui.basemap.model.getBasemapButtonClickHandler
import com.galrotra.galrotra.layers.simple.ui.basemap.model.getBasemapDrawableRes
import com.galrotra.galrotra.layers.simple.ui.basemap.model.getChipLabelState
import com.galrotra.galrotra.layers.simple.ui.combined.model.CombinedLayerListItemState
import com.galrotra.galrotra.marketing.MarketingEvent.LayerToggled
import com.galrotra.galrotra.utils.constants.BasemapImageryType

/**
 * The when has no else branch, so it must stay exhaustive over the variants; in each branch the
 * smart cast makes the call resolve to the more specific private builder below rather than back
 * into this function.
 */
internal fun BasemapButtonState.toLayerSquareState(
    toggledFrom: LayerToggled.ToggledFrom = LayerToggled.ToggledFrom.QUICK_DRAWER,
): LayerSquareState =
    when (this) {
        is BasemapButtonState.Default -> toLayerSquareState(toggledFrom)
        is BasemapButtonState.Expandable -> toLayerSquareState(toggledFrom)
        is BasemapButtonState.Mini -> toLayerSquareState(toggledFrom)
    }

/**
 * Both onToggled arguments are ignored; the click handler receives true only when toggledFrom is
 * QUICK_DRAWER, and false for any other origin.
 */
private fun BasemapButtonState.Default.toLayerSquareState(toggledFrom: LayerToggled.ToggledFrom) = LayerSquareState.Default(
    layerData =
        LayerSquareData(
            imageRes = getBasemapDrawableRes(this),
            titleRes = getChipLabelState(this).titleRes,
            isSelected = getChipLabelState(this).selected,
            onToggled = { _, _ ->
                getBasemapButtonClickHandler(this).invoke(
                    toggledFrom == LayerToggled.ToggledFrom.QUICK_DRAWER,
                )
            },
        ),
)

/**
 * Builds the same LayerSquareData as the Default builder, plus isExpanded and the basemap's
 * sections converted one by one into LayerSquareSectionData.
 */
private fun BasemapButtonState.Expandable.toLayerSquareState(
    toggledFrom: LayerToggled.ToggledFrom = LayerToggled.ToggledFrom.QUICK_DRAWER,
) =
    LayerSquareState.Expandable(
        layerData =
            LayerSquareData(
                imageRes = getBasemapDrawableRes(this),
                titleRes = getChipLabelState(this).titleRes,
                isSelected = getChipLabelState(this).selected,
                onToggled = { _, _ ->
                    getBasemapButtonClickHandler(this).invoke(
                        toggledFrom == LayerToggled.ToggledFrom.QUICK_DRAWER,
                    )
                },
            ),
        isExpanded = isExpanded,
        sections = sections.map { it.toLayerSquareSection() },
    )

/**
 * Mirrors the Default builder but wraps the data in Mini, the only variant that section lists
 * accept.
 */
private fun BasemapButtonState.Mini.toLayerSquareState(toggledFrom: LayerToggled.ToggledFrom) = LayerSquareState.Mini(
    layerData =
        LayerSquareData(
            imageRes = getBasemapDrawableRes(this),
            titleRes = getChipLabelState(this).titleRes,
            isSelected = getChipLabelState(this).selected,
            onToggled = { _, _ ->
                getBasemapButtonClickHandler(this).invoke(
                    toggledFrom == LayerToggled.ToggledFrom.QUICK_DRAWER,
                )
            },
        ),
)

/**
 * For the result to fit List<LayerSquareState.Mini>, buttonStates must hold Mini states, and map
 * keeps their order.
 */
internal fun BasemapButtonSection.toLayerSquareSection(
    toggledFrom: LayerToggled.ToggledFrom = LayerToggled.ToggledFrom.QUICK_DRAWER,
) = LayerSquareSectionData(
    titleStringRes = titleStringRes,
    layerSquareStates = buttonStates.map { it.toLayerSquareState(toggledFrom) },
)

/**
 * Unlike the basemap builders, the two onToggled arguments are forwarded to
 * layerToggleClickHandler together with toggledFrom, and abbrTitle and isLocked come from the item
 * rather than from defaults.
 */
internal fun CombinedLayerListItemState.toLayerSquareState(
    toggledFrom: LayerToggled.ToggledFrom = LayerToggled.ToggledFrom.QUICK_DRAWER,
) = LayerSquareState.Default(
    layerData =
        LayerSquareData(
            imageRes = thumbnailDrawable,
            titleRes = title,
            abbrTitleRes = abbrTitle,
            isSelected = isChecked,
            isLocked = isLocked,
            onToggled = { id, isSelected ->
                layerToggleClickHandler(id, isSelected, toggledFrom)
            },
        ),
)

/**
 * Builds one Mini for each imagery type, keeping the order of imageryTypes.
 */
internal fun BasemapImagerySelectionDetailsState.toLayerSquareSection(@StringRes sectionTitleRes: Int): LayerSquareSectionData {
    val sectionMinis =
        imageryTypes.map { imageryType ->
            imageryType.toLayerSquareMini(selectedImageryType, onImageryTypeSelected)
        }
    return LayerSquareSectionData(
        titleStringRes = sectionTitleRes,
        layerSquareStates = sectionMinis,
    )
}

/**
 * isSelected compares with ==, so with types A, B and C and B selected, only B reports true; the
 * image comes from altImageRes, and a toggle ignores its arguments and passes this type to
 * onImageryTypeSelected.
 */
internal fun BasemapImageryType.toLayerSquareMini(
    selectedImageryType: BasemapImageryType,
    onImageryTypeSelected: (BasemapImageryType) -> Unit,
) = LayerSquareState.Mini(
    layerData =
        LayerSquareData(
            imageRes = altImageRes,
            titleRes = titleRes,
            abbrTitleRes = abbrTitleRes,
            isSelected = this == selectedImageryType,
            isLocked = isLocked,
            onToggled = { _, _ -> onImageryTypeSelected(this) },
        ),
)

// Appends the imagery selection section to the basemap's own sections.
internal fun BasemapButtonState.Expandable.toLayerSquareStateWithImagery(
    imageryDetailsState: BasemapImagerySelectionDetailsState,
    @StringRes imagerySectionTitleRes: Int,
    onPreferredImageryTooltipLocationChanged: (location: IntArray) -> Unit,
): LayerSquareState.Expandable {
    // On an Expandable receiver this call resolves to the private Expandable builder with the
    // QUICK_DRAWER origin, so the result exposes isExpanded and sections.
    val expandable = toLayerSquareState()
    // The tile is rebuilt so that the imagery section lands last, after the basemap's sections,
    // and so that the tooltip callback replaces the no-op default.
    return LayerSquareState.Expandable(
        layerData = expandable.data,
        isExpanded = expandable.isExpanded,
        sections = expandable.sections + imageryDetailsState.toLayerSquareSection(imagerySectionTitleRes),
        onTooltipLocationChange = onPreferredImageryTooltipLocationChanged,
    )
}
