/*
 * Holds the card screen state, loads cards from local storage or a backend, and publishes every
 * outcome through LiveData. Loads start on viewModelScope in requestCards or
 * solicitarTarjetasForzarUpdate and move to Dispatchers.IO in syncCards or downloadCards. Each
 * successful list ends in applyCards, which compares it with currentCards, picks the selected
 * index from stored preferences, and publishes the list and that card's barcode and QR values.
 * cduRepository must be assigned before any load or code request.
 */
package es.seldatro.android.cdu.component.ui.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import es.seldatro.android.cdu.component.R
import es.seldatro.android.cdu.component.data.CDURepository
import es.seldatro.android.cdu.component.data.network.dto.CodeRequestDTO
import es.seldatro.android.commons.network.interfaces.exception.ErrorResponseBackendException
import es.seldatro.android.commons.utils.livedata.Evento
import es.seldatro.android.commons.utils.livedata.ResourceEx
import storage.PreferenceStore
import scan.codes.Barcode
import scan.codes.QRCode
import scan.codes.ValidityPeriod
import app.cards.placeholder.BarcodeCardContent
import app.cards.placeholder.CardWithContentUI
import app.cards.placeholder.CardValue
import app.cards.placeholder.EmptyTokenSession
import app.cards.placeholder.TextCardValue
import app.cards.placeholder.ValidityCardValue
import app.card.dto.CardWithContent
import app.card.mapper.CardMapper
import app.device.dto.Device
import app.barcode.DeviceInfoProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.net.ConnectException
import java.net.UnknownHostException

class ViewModelTarjeta(val settings: PreferenceStore) : ViewModel() {

    /**
     * Holds the latest load started from the UI; each new start replaces it.
     */
    var refreshJob: Job? = null

    var selectedCardIndex = 0
    var cardsLoaded = false

    lateinit var cduRepository: CDURepository
    /**
     * Holds the list applied most recently; cardsChanged compares against it, so it must be
     * replaced only after that comparison.
     */
    var currentCards: CardWithContentUI? = null

    val cardsResult = androidx.lifecycle.MutableLiveData<ResourceEx<CardWithContentUI>>()
    /**
     * Carries an EmptyTokenSession when the card list changes, a ValidityCardValue when a code
     * arrives, or an error from SolicitarCodigoDinamicoBlock.
     */
    val codeResult = androidx.lifecycle.MutableLiveData<ResourceEx<CardValue>>()
    val cardsChangedEvent = androidx.lifecycle.MutableLiveData<Evento<ArrayList<String>>>()
    val loadingState = androidx.lifecycle.MutableLiveData<Boolean>()

    val cardDetails = androidx.lifecycle.MutableLiveData<BarcodeCardContent>()
    val cardStatus = androidx.lifecycle.MutableLiveData<TextCardValue>()

    /**
     * Returns true when there is no previous list, the sizes differ or any position holds another
     * id; previous ids 1, 2 against new ids 1, 3 gives true.
     */
    fun cardsChanged(rightCardsForUi: CardWithContentUI): Boolean {
        val cardsNotEquals: Boolean = if (currentCards?.cards == null) {
            true
        } else {
            val currentCardsFinal =
                currentCards?.cards ?: emptyList()
            if (currentCardsFinal.size != rightCardsForUi.cards.size) {
                true
            } else {
                currentCardsFinal.indices.any {
                    currentCardsFinal[it].id !=
                            rightCardsForUi.cards[it].id
                }
            }
        }
        return cardsNotEquals
    }

    /**
     * A null barcode or value posts nothing and leaves the previous details in place.
     */
    fun publishCardDetails(barcode: Barcode?) {
        barcode?.value?.let { value ->
            cardDetails.postValue(
                BarcodeCardContent(
                    barcode.type, value
                )
            )
        }
    }

    fun publishCardStatus(qrCode: QRCode?) {
        qrCode?.value?.let {
            cardStatus.postValue(TextCardValue(it))
        }
    }

    /**
     * Both change checks must run before currentCards is replaced near the end, or they would
     * compare the new list with itself.
     */
    fun applyCards(cards: CardWithContent) {
        if (cardsChanged(CardMapper.mapCardsWithContent(cards))) {
            codeResult.postValue(ResourceEx.Success(EmptyTokenSession()))
        }
        // A changed card list resets the selection; otherwise the stored card stays selected
        selectedCardIndex = if (cardsChanged(CardMapper.mapCardsWithContent(cards))) {
            // The stored card position is removed only when a previous list with a first card
            // exists, while the code position is removed on every list change.
            currentCards?.cards?.get(0)?.let {
                settings.getPreferences().edit().remove("cdu_card_position").apply()
            }
            settings.getPreferences().edit().remove("cdu_code_position").apply()
            0
        } else {
            // Matches each card's numeric id against the stored position, which defaults to 0; ids
            // 4, 7 with a stored 7 give index 1, while no match or no previous list removes the
            // value and gives 0.
            currentCards?.cards?.indexOfFirst { it.id.toInt() == settings.getPreferences().getInt("cdu_card_position", 0) }.let { lastCardClickedIndex ->
                if (lastCardClickedIndex == null || lastCardClickedIndex == -1) {
                    settings.getPreferences().edit().remove("cdu_card_position").apply()
                    0
                } else {
                    lastCardClickedIndex
                }
            }
        }
        currentCards = CardMapper.mapCardsWithContent(cards)
        val allCards =
            CardMapper.mapCardsWithContent(cards)
        cardsResult.postValue(
            ResourceEx.Success(allCards)
        )
        with(allCards.cards[selectedCardIndex]) {
            publishCardDetails(barcode)
            publishCardStatus(qrCode)
        }
    }

    /**
     * A null response throws at the !!, which SolicitarCodigoDinamicoBlock turns into an error; a
     * null code posts nothing.
     */
    suspend fun requestDynamicCode(cardId: String) {
        withContext(Dispatchers.IO) {
            val eventualCode = cduRepository.remoteDataSource.fetchCode(CodeRequestDTO(cardId))!!
            eventualCode.code?.let {
                codeResult.postValue(
                    ResourceEx.Success(ValidityCardValue(it, eventualCode.validFrom, eventualCode.validTo))
                )
            }
        }
    }

    /**
     * When forzarDescargaBackend is true the repository gets the flags false, true; when it is
     * false it gets true, false. Network failures post an error without a stack trace, and other
     * exceptions print one first.
     */
    suspend fun downloadCards(context: Context, forzarDescargaBackend: Boolean) {
        withContext(Dispatchers.IO) {
            // This is posted before the device data is collected, so observers see the generating
            // state for the whole download.
            cardsResult.postValue(ResourceEx.LoadingResource(R.string.generando_carne))
            val deviceDto = DeviceInfoProvider.collect(context)
            try {
                val cardWithContent = if (forzarDescargaBackend) {
                    cduRepository.downloadCards(deviceDto, false, true)
                } else {
                    cduRepository.downloadCards(deviceDto, true, false)
                }
                applyCards(cards = cardWithContent)
            } catch (unknownHost: UnknownHostException) {
                cardsResult.postValue(ResourceEx.Error(unknownHost))
            } catch (connectException: ConnectException) {
                cardsResult.postValue(ResourceEx.Error(connectException))
            } catch (e: Exception) {
                e.printStackTrace()
                cardsResult.postValue(ResourceEx.Error(e))
            }
        }
    }

    /**
     * The "Migrar" request: the loading state is set at once, as requestCards does, so a loading
     * screen shown next does not see the previous error; then the cards are downloaded with
     * forceDownload.
     */
    fun solicitarTarjetasForzarUpdate(context: Context) {
        refreshJob = viewModelScope.launch {
            cardsResult.value = ResourceEx.LoadingResource(R.string.refrescando_datos)
            SolicitarTarjetasForzarUpdateBlock(this@ViewModelTarjeta, context)()
        }
    }

    /**
     * Any exception from syncCards, including a failed download, ends as an error in cardsResult.
     */
    fun requestCards(context: Context) {
        refreshJob = viewModelScope.launch {
            cardsResult.value = ResourceEx.LoadingResource(R.string.refrescando_datos)
            val deviceDto = DeviceInfoProvider.collect(context)
            try {
                syncCards(deviceDto, context)
            } catch (e: Exception) {
                e.printStackTrace()
                cardsResult.postValue(ResourceEx.Error(e))
            }
        }
    }

    /**
     * With no cached cards it downloads using the repository defaults. A valid first cached card
     * is shown and then refreshed by queryCards. An expired one clears storage, downloads, and
     * reports changed content counts.
     */
    suspend fun syncCards(deviceDto: Device, context: Context) {
        withContext(Dispatchers.IO) {
                val cards = cduRepository.localDataSource.getCards()
                if (cards.isEmpty()) {
                    cardsResult.postValue(ResourceEx.LoadingResource(R.string.generando_carne))
                    val cardWithContent = cduRepository.downloadCards(deviceDto)
                    applyCards(cards = cardWithContent)
                } else {
                    val cardDBDTO = cards[0].card
                    if (ValidityPeriod(
                            cardDBDTO.validCreation, cardDBDTO.validFrom, cardDBDTO.validTo
                        ).isValidNow()
                    ) {
                        applyCards(cards = cards[0])

                        // This runs after the cached cards are published, so they stay visible
                        // while the backend is asked again.
                        queryCards(context)
                    } else {
                        cardsResult.postValue(ResourceEx.LoadingResource(R.string.refrescando_datos))
                        cduRepository.clearCards()
                        val cardWithContent = cduRepository.downloadCards(deviceDto)
                        notifyCardCountChange(cards, cardWithContent)
                        applyCards(cards = cardWithContent)
                    }
                }
        }
    }

    /**
     * Network failures are swallowed, so the cached cards already shown stay in place.
     */
    suspend fun queryCards(context: Context) {
        try {
            val cardsLocal = cduRepository.localDataSource.getCards()
            val deviceDto = DeviceInfoProvider.collect(context)
            val cardWithContent = cduRepository.downloadCards(deviceDto, false, false)
            notifyCardCountChange(cardsLocal, cardWithContent)
            applyCards(cards = cardWithContent)
        } catch (unknownHost: UnknownHostException) {
        } catch (connectException: ConnectException) {
        } catch (e: ErrorResponseBackendException) {
            e.printStackTrace()
            // Only the five listed backend types clear stored cards and post the error; other
            // types and a null respuesta change nothing.
            e.respuesta?.let { respuesta ->
                when (respuesta.tipo) {
                    "es.seldatro.cdu.exceptions.user.UserNotFoundException",
                    "es.seldatro.cdu.exceptions.user.UserBannedException",
                    "es.seldatro.cdu.exceptions.device.DeviceBlockException",
                    "es.seldatro.cdu.exceptions.device.DeviceBannedException",
                    "es.seldatro.cdu.exceptions.WarningChangeDeviceException" -> {
                        cduRepository.clearCards()
                        cardsResult.postValue(ResourceEx.Error(e))
                    }
                }
            }
        }
    }

    /**
     * Reads index 0 of cardsLocal, so it needs one local entry. If the content counts differ, say
     * 2 local against 3 new, it posts the three new role descriptions; an empty new list posts
     * nothing.
     */
    fun notifyCardCountChange(
        cardsLocal: List<CardWithContent>,
        cardWithContent: CardWithContent
    ) {
        if (cardsLocal[0].contents.size != cardWithContent.contents.size) {
            val listDescriptions = arrayListOf<String>()
            cardWithContent.contents.forEach {
                listDescriptions.add(it.roleDescription)
            }
            if (listDescriptions.isNotEmpty()) {
                cardsChangedEvent.postValue(Evento(listDescriptions))
            }
        }
    }
}
