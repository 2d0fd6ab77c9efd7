package app.card.dto

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey

/**
 * Deleting a row in cards also deletes its card_contents rows through the cascade. card_parent_id
 * must hold an existing card_id, or the insert fails.
 */
@Entity(
    tableName = "card_contents",
    foreignKeys = [ForeignKey(
        entity = CardDBDTO::class,
        parentColumns = ["card_id"],
        childColumns = ["card_parent_id"],
        onDelete = ForeignKey.CASCADE
    )]
)
/**
 * A contentId of 0 lets Room generate the key on insert. barcodeType is a plain Int that
 * CardMapper reads.
 */
data class CardContentDBDTO(
    @PrimaryKey(autoGenerate = true)
    val contentId: Long,
    @ColumnInfo(name = "role_description")
    val roleDescription: String,
    @ColumnInfo(name = "role_color")
    val roleColor: String,
    @ColumnInfo(name = "linea1")
    val linea1: String?,
    @ColumnInfo(name = "linea2")
    val linea2: String?,
    @ColumnInfo(name = "linea3")
    val linea3: String?,
    @ColumnInfo(name = "linea4")
    val linea4: String?,
    @ColumnInfo(name = "linea5")
    val linea5: String?,
    @ColumnInfo(name = "linea6")
    val linea6: String?,
    @ColumnInfo(name = "barcode_value")
    val barcodeValue: String?,
    @ColumnInfo(name = "barcode_type")
    val barcodeType: Int,
    @ColumnInfo(name = "qr_code_value")
    val qrCodeValue: String?,
    @ColumnInfo(name = "photo")
    val photo: String?,
    @ColumnInfo(name = "card_front")
    val front: String?,
    @ColumnInfo(name = "card_back")
    val back: String?,
    @ColumnInfo(name = "card_parent_id", index = true)
    val cardParentId: Long,
)
