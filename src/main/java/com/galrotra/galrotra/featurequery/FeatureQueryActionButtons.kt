/*
 * Builds the ordered lists of FeatureActionButton values offered for four kinds of queried map
 * feature: private land, rec points, trails and any other feature. Each function passes
 * handleVerticalSpecificBehavior one lambda per vertical (offroad, hunt, backcountry, fish) and
 * returns whatever that call returns, so the order written in each list is the order the caller
 * gets. Only the private land and trail lists depend on a parameter. Checked branch by branch,
 * every list contains SHARE and ADD_WAYPOINT and ends with REPORT_ERROR.
 */
package com.galrotra.galrotra.featurequery

import com.galrotra.galrotra.actionbuttons.FeatureActionButton
import com.galrotra.galrotra.utils.handleVerticalSpecificBehavior
import timber.log.Timber

/**
 * Only the offroad lambda reads landAreasEnabled; the other three verticals return the same list
 * whatever its value.
 */
fun getPrivateLandActionButtons(landAreasEnabled: Boolean): List<FeatureActionButton> {
    // The offroad branch uses buildList rather than listOf so that its first entry can be added
    // conditionally while the rest keep their fixed order.
    return handleVerticalSpecificBehavior(
        offroad = {
            buildList {
                // With landAreasEnabled true the offroad list has seven entries and starts with
                // ADD_TO_LAND_AREA; with false it has six and starts with ADD_TO_FOLDER.
                if (landAreasEnabled) {
                    add(FeatureActionButton.ADD_TO_LAND_AREA)
                }
                add(FeatureActionButton.ADD_TO_FOLDER)
                add(FeatureActionButton.SHARE)
                add(FeatureActionButton.NAVIGATE_TO)
                add(FeatureActionButton.ADD_WAYPOINT)
                add(FeatureActionButton.ADD_PHOTO)
                add(FeatureActionButton.REPORT_ERROR)
            }
        },
        hunt = {
            listOf(
                FeatureActionButton.NAVIGATE_TO,
                FeatureActionButton.ADD_WAYPOINT,
                FeatureActionButton.ROUTE_TO,
                FeatureActionButton.ADD_PHOTO,
                FeatureActionButton.SHARE,
                FeatureActionButton.REPORT_ERROR
            )
        },
        backcountry = {
            listOf(
                FeatureActionButton.ROUTE_TO,
                FeatureActionButton.ADD_WAYPOINT,
                FeatureActionButton.SHARE,
                FeatureActionButton.REPORT_ERROR
            )
        },
        fish = {
            listOf(
                FeatureActionButton.ROUTE_TO,
                FeatureActionButton.ADD_WAYPOINT,
                FeatureActionButton.SHARE,
                FeatureActionButton.REPORT_ERROR
            )
        }
    )
}

/**
 * Takes no input, so the result varies only by vertical: offroad is the one branch without
 * ROUTE_TO, and backcountry and fish return identical lists that lack ADD_PHOTO.
 */
fun getRecPointActionButtons(): List<FeatureActionButton> {
    return handleVerticalSpecificBehavior(
        offroad = {
            Timber.i("testytest: hunt rec point")
            listOf(
                FeatureActionButton.NAVIGATE_TO,
                FeatureActionButton.SHARE,
                FeatureActionButton.ADD_WAYPOINT,
                FeatureActionButton.ADD_PHOTO ,
                FeatureActionButton.REPORT_ERROR
            )
        },
        hunt = {
            listOf(
                FeatureActionButton.NAVIGATE_TO,
                FeatureActionButton.ADD_WAYPOINT,
                FeatureActionButton.ROUTE_TO,
                FeatureActionButton.ADD_PHOTO,
                FeatureActionButton.SHARE,
                FeatureActionButton.REPORT_ERROR
            )
        },
        backcountry = {
            listOf(
                FeatureActionButton.NAVIGATE_TO,
                FeatureActionButton.ROUTE_TO,
                FeatureActionButton.ADD_WAYPOINT,
                FeatureActionButton.SHARE,
                FeatureActionButton.REPORT_ERROR
            )
        },
        fish = {
            listOf(
                FeatureActionButton.NAVIGATE_TO,
                FeatureActionButton.ROUTE_TO,
                FeatureActionButton.ADD_WAYPOINT,
                FeatureActionButton.SHARE,
                FeatureActionButton.REPORT_ERROR
            )
        }
    )
}

/**
 * isRichContent decides in every vertical whether ADD_TRAIL_REPORT appears, and its position
 * differs by vertical: first for offroad, second for hunt, backcountry and fish.
 */
fun getTrailActionButtons(isRichContent: Boolean): List<FeatureActionButton> {
    // Each branch uses listOfNotNull: takeIf yields null when isRichContent is false and that null
    // is dropped. For example, hunt returns eight entries when the flag is true and seven when it
    // is false, and the remaining entries keep their order. SAVE_OFFLINE appears only in this
    // function's lists.
    return handleVerticalSpecificBehavior(
        offroad = {
            listOfNotNull(
                FeatureActionButton.ADD_TRAIL_REPORT.takeIf { isRichContent },
                FeatureActionButton.ADD_PHOTO,
                FeatureActionButton.ADD_WAYPOINT,
                FeatureActionButton.SHARE,
                FeatureActionButton.NAVIGATE_TO,
                FeatureActionButton.SAVE_OFFLINE,
                FeatureActionButton.REPORT_ERROR
            )
        },
        hunt = {
            listOfNotNull(
                FeatureActionButton.NAVIGATE_TO,
                FeatureActionButton.ADD_TRAIL_REPORT.takeIf { isRichContent },
                FeatureActionButton.ROUTE_TO,
                FeatureActionButton.SHARE,
                FeatureActionButton.ADD_PHOTO,
                FeatureActionButton.ADD_WAYPOINT,
                FeatureActionButton.SAVE_OFFLINE,
                FeatureActionButton.REPORT_ERROR
            )
        },
        backcountry = {
            listOfNotNull(
                FeatureActionButton.ROUTE_TO,
                FeatureActionButton.ADD_TRAIL_REPORT.takeIf { isRichContent },
                FeatureActionButton.ADD_PHOTO,
                FeatureActionButton.ADD_WAYPOINT,
                FeatureActionButton.SHARE,
                FeatureActionButton.NAVIGATE_TO,
                FeatureActionButton.SAVE_OFFLINE,
                FeatureActionButton.REPORT_ERROR
            )
        },
        fish = {
            listOfNotNull(
                FeatureActionButton.ROUTE_TO,
                FeatureActionButton.ADD_TRAIL_REPORT.takeIf { isRichContent },
                FeatureActionButton.ADD_PHOTO,
                FeatureActionButton.ADD_WAYPOINT,
                FeatureActionButton.SHARE,
                FeatureActionButton.NAVIGATE_TO,
                FeatureActionButton.SAVE_OFFLINE,
                FeatureActionButton.REPORT_ERROR
            )
        }
    )
}

/**
 * Takes no input: offroad offers neither NAVIGATE_TO nor ROUTE_TO, hunt offers both, and
 * backcountry and fish return the same four entries.
 */
fun getGeneralQueryActionButtons(): List<FeatureActionButton> {
    // The hunt list here is identical to the hunt lists of getPrivateLandActionButtons and
    // getRecPointActionButtons. The backcountry and fish lists match those of
    // getPrivateLandActionButtons, so a change meant for all of them has to be made in each place.
    return handleVerticalSpecificBehavior(
        offroad = {
            listOf(
                FeatureActionButton.SHARE,
                FeatureActionButton.ADD_WAYPOINT,
                FeatureActionButton.ADD_PHOTO,
                FeatureActionButton.REPORT_ERROR
            )
        },
        hunt = {
            listOfNotNull(
                FeatureActionButton.NAVIGATE_TO,
                FeatureActionButton.ADD_WAYPOINT,
                FeatureActionButton.ROUTE_TO,
                FeatureActionButton.ADD_PHOTO,
                FeatureActionButton.SHARE,
                FeatureActionButton.REPORT_ERROR
            )
        },
        backcountry = {
            listOf(
                FeatureActionButton.ROUTE_TO,
                FeatureActionButton.ADD_WAYPOINT,
                FeatureActionButton.SHARE,
                FeatureActionButton.REPORT_ERROR
            )
        },
        fish = {
            listOf(
                FeatureActionButton.ROUTE_TO,
                FeatureActionButton.ADD_WAYPOINT,
                FeatureActionButton.SHARE,
                FeatureActionButton.REPORT_ERROR
            )
        }
    )
}
