package es.seldatro.android.cdu.component.data.db

import androidx.room.Database
import androidx.room.RoomDatabase
import app.cards.data.local.CardDao
import app.card.dto.CardContentDbDto
import app.card.dto.CardDbDto

/**
 * Gestión de tarjeta CDU en la base de datos
 */
@Database(entities = [CardDbDto::class, CardContentDbDto::class], version = 2)
abstract class CDUDB : RoomDatabase() {
    /**
     * Schema version 2, as CDUDB_Impl creates it. Changing either entity needs a version bump;
     * without a migration, stored cards are dropped.
     */
    abstract fun cardDao(): CardDao
}
