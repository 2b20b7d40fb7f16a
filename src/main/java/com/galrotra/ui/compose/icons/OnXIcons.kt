package com.galrotra.ui.compose.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.addPathNodes
import androidx.compose.ui.unit.dp

/**
 * The app's own vector icons, 24dp, one colour (tinted by the Icon that shows them).
 */
object OnXIcons {

    /** A rounded square with an "i" cut out of it. */
    val InformationSquare: ImageVector by lazy {
        ImageVector.Builder(name = "InformationSquare", defaultWidth = 24.dp, defaultHeight = 24.dp, viewportWidth = 24f, viewportHeight = 24f)
            .addPath(
                pathData = addPathNodes(
                    "M6,3H18A3,3 0,0 1,21 6V18A3,3 0,0 1,18 21H6A3,3 0,0 1,3 18V6A3,3 0,0 1,6 3Z" +
                        "M11,10V17H13V10Z M11,7V9H13V7Z"
                ),
                fill = SolidColor(Color.Black),
                pathFillType = PathFillType.EvenOdd,
            )
            .build()
    }
}
