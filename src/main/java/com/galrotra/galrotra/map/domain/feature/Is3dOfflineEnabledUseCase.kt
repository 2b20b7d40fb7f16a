/*
 * Reports whether 3D offline is enabled per vertical: the second and third branches return true,
 * the others false.
 */
package com.galrotra.galrotra.map.domain.feature

import com.galrotra.galrotra.utils.handleVerticalSpecificBehavior

class Is3dOfflineEnabledUseCase {
    operator fun invoke(): Boolean {
        return handleVerticalSpecificBehavior(
            { false },
            { true },
            { true },
            { false }
        )
    }
}
