/*
 * Declares operations for storing CardWithContent records: insert one, read all back, or remove
 * them.
 */
package app.cards.data.local;

import app.card.dto.CardWithContent;

import java.util.List;

public interface CardDao {
    void insert(CardWithContent card);

    List<CardWithContent> getAll();

    void deleteAll();

    void clearAll();
}
