package app.cards.data;

import app.card.dto.CardWithContent;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface CardRepository {
    Object getCards(Continuation<? super List<CardWithContent>> $completion);

    /**
     * Suspending call; on completion the continuation receives Unit, which carries no value.
     */
    Object saveCard(CardWithContent card, Continuation<? super Unit> $completion);

    Object clearCards(Continuation<? super Unit> $completion);
}
