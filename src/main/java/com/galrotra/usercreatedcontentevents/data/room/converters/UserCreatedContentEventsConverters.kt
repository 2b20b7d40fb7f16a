package com.galrotra.usercreatedcontentevents.data.room.converters

import androidx.room.TypeConverter
import com.galrotra.usercreatedcontentevents.domain.model.UserCreatedContentEventEntity

/**
 * Provides type converters for Room database to handle custom data types.
 */
class UserCreatedContentEventsConverters {
    /**
     * Converts a [UserCreatedContentEventEntity] to its name string representation.
     *
     * @param entityType The [UserCreatedContentEventEntity] to convert.
     * @return The String name of the entity type, for persistence in the database.
     */
    @TypeConverter
    fun fromEntityType(entityType: UserCreatedContentEventEntity): String = entityType.name

    /**
     * Converts a String name to [UserCreatedContentEventEntity].
     * If the name does not match any valid [UserCreatedContentEventEntity],
     * it returns [UserCreatedContentEventEntity.UNKNOWN].
     *
     * @param value The String name of the entity type.
     * @return The [UserCreatedContentEventEntity] corresponding to the string, or UNKNOWN if invalid.
     */
    @TypeConverter
    fun toEntityType(value: String): UserCreatedContentEventEntity =
        try {
            // Matches the exact, case-sensitive constant name that fromEntityType writes.
            enumValueOf<UserCreatedContentEventEntity>(value)
        } catch (e: IllegalArgumentException) {
            // A stored name with no matching constant, such as one renamed since the row was
            // written, reads as UNKNOWN instead of failing the row.
            UserCreatedContentEventEntity.UNKNOWN
        }
}
