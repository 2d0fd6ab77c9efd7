/*
 * Room-backed CardRepository keeping cards in the "cdu_db" database. saveCard runs both deletions
 * before inserting, so earlier rows are removed first. A schema version change without a migration
 * drops and recreates the tables.
 */
package es.seldatro.android.cdu.component.data.db

import android.content.Context
import androidx.room.Room
import app.cards.data.CardRepository
import app.card.dto.CardWithContent

class LocalDataSource(
    context: Context,
) : CardRepository {

    private val database : CDUDB = Room.databaseBuilder(
        context,
        CDUDB::class.java, "cdu_db"
    ).fallbackToDestructiveMigration().build()

    private val cardDao = database.cardDao()

    /**
     * Calls the same two deletions, in the same order, as saveCard.
     */
    override suspend fun clearCards() {
        cardDao.clearAll()
        cardDao.deleteAll()
    }

    override suspend fun getCards(): List<CardWithContent> =
        cardDao.getAll()

    override suspend fun saveCard(cardWithContent: CardWithContent) {
        cardDao.clearAll()
        cardDao.deleteAll()
        cardDao.insert(cardWithContent)
    }
}
