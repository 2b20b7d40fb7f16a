package com.usercreatedcontent.domain.usecase.route

import com.galrotra.common.utils.Identifier

/** Makes a new ULID for a route, through the app's own [Identifier], so ids sort by creation time. */
class GenerateULIDUseCase {
    operator fun invoke(): String = Identifier.newULID()
}
