package app.card.dto

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

@Entity(
    tableName = "cards"
)
/**
 * Room cannot store Date directly, so the database needs a TypeConverter for these three columns.
 */
data class CardDBDTO (
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "card_id")
    val cardId: Long,
    @ColumnInfo(name = "dynamic_code")
    val dynamicCode: String?,
    @ColumnInfo(name = "valid_creation")
    val validCreation: Date,
    @ColumnInfo(name = "valid_from")
    val validFrom: Date,
    @ColumnInfo(name = "valid_to")
    val validTo: Date
)
