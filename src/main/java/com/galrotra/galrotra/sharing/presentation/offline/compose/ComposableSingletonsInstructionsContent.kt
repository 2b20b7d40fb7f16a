/*
 * Keeps composable lambdas for the offline sharing instruction steps and two icons, each built
 * once as a field of this object and reused wherever it is passed. Each field wraps its block with
 * composableLambdaInstance, using a fixed integer key and tracked = false, then casts it to a
 * plain function taking a Composer and an Int. The icon lambdas also take a String first. The
 * screen lambda lays out the content, a flexible spacer and the action bar in one Column.
 */
package com.galrotra.galrotra.sharing.presentation.offline.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.galrotra.galrotra.R
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

// Composable lambda singletons used by the offline sharing instructions.
internal object ComposableSingletonsInstructionsContent {

    @JvmField
    val openAppInstructions: Function2<Composer, Int, Unit> = composableLambdaInstance(
        key = -1006518699,
        tracked = false,
        block = @Composable {
            InstructionsOpenApp()
        }
    ) as Function2<Composer, Int, Unit>

    @JvmField
    val instructionsScreen: Function2<Composer, Int, Unit> = composableLambdaInstance(
        key = -1347939034,
        tracked = false,
        block = @Composable {
            // The Column must stay as the parent, because Modifier.weight below is only available
            // inside its ColumnScope.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Events raised here go to an empty handler and are dropped.
                InstructionsContent(onEvent = {})
                // With weight 1, the spacer takes whatever height is left after the content and
                // the bar, which pushes the bar to the bottom edge.
                Spacer(
                    modifier = Modifier.weight(1F)
                )
                InstructionsActionBar(onEvent = {})
            }
        }
    ) as Function2<Composer, Int, Unit>

    @JvmField
    val permissionsInstructions: Function2<Composer, Int, Unit> = composableLambdaInstance(
        key = 1392945596,
        tracked = false,
        block = @Composable {
            InstructionsPermissions()
        }
    ) as Function2<Composer, Int, Unit>

    @JvmField
    val tapShareNearbyInstructions: Function2<Composer, Int, Unit> = composableLambdaInstance(
        key = 1629563421,
        tracked = false,
        block = @Composable {
            InstructionsTapShareNearby()
        }
    ) as Function2<Composer, Int, Unit>

    @JvmField
    val tapMyContentInstructions: Function2<Composer, Int, Unit> = composableLambdaInstance(
        key = 1866181246,
        tracked = false,
        block = @Composable {
            InstructionsTapMyContent()
        }
    ) as Function2<Composer, Int, Unit>

    /**
     * The String argument is ignored, and the icon fills its whole bounds, tinted with the theme
     * stroke color.
     */
    @JvmField
    val myContentIcon: Function3<String, Composer, Int, Unit> = composableLambdaInstance(
        key = 1120624929,
        tracked = false,
        block = @Composable { _: String ->
            Icon(
                painter = painterResource(id = R.drawable.ic_my_content),
                contentDescription = "",
                modifier = Modifier.fillMaxSize(),
                tint = YellowstoneTheme.colors.strokeBase
            )
        }
    ) as Function3<String, Composer, Int, Unit>

    /**
     * Matches myContentIcon and differs only in the drawable it paints.
     */
    @JvmField
    val shareNearbyIcon: Function3<String, Composer, Int, Unit> = composableLambdaInstance(
        key = 2061030640,
        tracked = false,
        block = @Composable { _: String ->
            Icon(
                painter = painterResource(id = R.drawable.ic_share_nearby),
                contentDescription = "",
                modifier = Modifier.fillMaxSize(),
                tint = YellowstoneTheme.colors.strokeBase
            )
        }
    ) as Function3<String, Composer, Int, Unit>
}
