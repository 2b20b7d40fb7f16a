package com.galrotra.galrotra.sharing.domain.usecases

import javax.inject.Inject

/** A person's name as shown in sharing: "first last" from the parts that are there, else [defaultValue]. */
class GenerateDisplayNameUseCase @Inject constructor() {
    operator fun invoke(firstName: String?, lastName: String?, defaultValue: String): String =
        listOfNotNull(firstName, lastName)
            .map { it.trim() }
            .filter { it.isNotEmpty() }
            .joinToString(" ")
            .ifEmpty { defaultValue }
}
