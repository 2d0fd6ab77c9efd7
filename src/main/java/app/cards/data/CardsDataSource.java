package app.cards.data;

import es.seldatro.android.cdu.component.data.network.dto.CardsRequestDTO;
import es.seldatro.android.cdu.component.data.network.dto.CardsResponseDTO;
import es.seldatro.android.cdu.component.data.network.dto.CodeRequestDTO;
import es.seldatro.android.cdu.component.data.network.dto.CodeResponseDTO;

import kotlin.coroutines.Continuation;

public interface CardsDataSource {
    /**
     * Suspend-style signature: returns the result directly or a suspension marker, and otherwise
     * resumes through the continuation later.
     */
    Object fetchCards(CardsRequestDTO requestDTO, Continuation<? super CardsResponseDTO> $completion);

    Object fetchCode(CodeRequestDTO requestDTO, Continuation<? super CodeResponseDTO> $completion);
}
