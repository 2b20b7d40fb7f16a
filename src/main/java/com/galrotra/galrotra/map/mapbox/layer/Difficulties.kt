package com.galrotra.galrotra.map.mapbox.layer

/** Trail difficulties as the trails' difficulty attributes hold them ([value]). */
enum class Difficulties(val value: String) {
    EASY("Easy"),
    MODERATE("Moderate"),
    STRENUOUS("Strenuous"),
    VERY_STRENUOUS("Very Strenuous"),
    EASY_INTERMEDIATE("Easy/Intermediate"),
    INTERMEDIATE("Intermediate"),
    INTERMEDIATE_DIFFICULT("Intermediate/Difficult"),
    DIFFICULT("Difficult"),
    EXTREMELY_DIFFICULT("Extremely Difficult"),
}
