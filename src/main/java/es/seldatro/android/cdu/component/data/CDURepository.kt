/*
 * Builds a card request from a device's details and two force flags, fetches cards from the remote
 * source, and turns the reply into one card row plus one content row per server card. It hands
 * that bundle to the local source's saveCard before returning it. The caller gets the same object
 * that was saved.
 */
package es.seldatro.android.cdu.component.data

import app.cards.data.CardRepository
import app.cards.data.CardsDataSource
import app.device.dto.Device
import app.card.dto.CardContentDbDto
import app.card.dto.CardDbDto
import app.card.dto.CardWithContent
import es.seldatro.android.cdu.component.data.network.dto.CardsRequestDTO
import es.seldatro.android.cdu.component.data.network.dto.DeviceDataDTO
import es.seldatro.android.cdu.component.data.network.dto.ParamsDTO

class CDURepository(
    val remoteDataSource: CardsDataSource,
    val localDataSource: CardRepository
) {

    /**
     * Default download: both forceUpdate and forceDownload are false.
     */
    suspend fun downloadCards(device: Device): CardWithContent =
        downloadCards(device, false, false)

    /**
     * fetchCards must return non-null, or the !! throws NullPointerException before anything is
     * saved. If saveCards throws, the exception reaches the caller even though the download
     * succeeded.
     */
    suspend fun downloadCards(
        device: Device,
        forceUpdate: Boolean,
        forceDownload: Boolean
    ): CardWithContent {

        val deviceData = DeviceDataDTO(
            udid = device.udid,
            osid = device.osid,
            osversion = device.osversion,
            trademark = device.trademark,
            model = device.model,
            root = device.root,
            nfc = device.nfc,
            fingerprint = device.fingerprint,
            appVersion = device.appVersion,
            appContainerVersion = device.appContainerVersion,
        )

        val params =
            ParamsDTO(
                externalToken = "",
                forceUpdate = forceUpdate,
                forceDownload = forceDownload
            )

        val request = CardsRequestDTO(deviceData, params)
        val response = remoteDataSource.fetchCards(request)!!

        val listContent = mutableListOf<CardContentDbDto>()

        // An empty cards list leaves contents empty, but the card row with its code and validity
        // is still saved.
        for (card in response.cards) {

            // Maps the barcode type text to a stored number: "CODE_39" gives 1 and "CODE_128"
            // gives 2. Any other text, a null type or no barcode at all gives 0. For example, a
            // barcode typed "EAN_13" is stored as 0.
            val codeType =
                card.data.barcode?.let {
                    when (it.type) {
                        "CODE_39" -> 1
                        "CODE_128" -> 2
                        else -> 0
                    }
                } ?: 0

            // Content rows point at the stored card row (id 0) and keep the server card id, widened
            // from Int to Long, as their own id.
            listContent.add(
                CardContentDbDto(
                    cardParentId = 0L,
                    roleDescription = card.role.description,
                    roleColor = card.role.color,
                    linea1 = card.data.line1,
                    linea2 = card.data.line2,
                    linea3 = card.data.line3,
                    linea4 = card.data.line4,
                    linea5 = card.data.line5,
                    linea6 = card.data.line6,
                    barcodeValue = card.data.barcode?.value,
                    barcodeType = codeType,
                    qrCodeValue = card.data.qrcode?.value,
                    photo = card.data.photo,
                    front = card.data.front,
                    back = card.data.back,
                    id = card.id.toLong()
                )
            )
        }

        // Takes the dynamic code and all three validity values from the response as they are, with
        // cardId 0.
        val cardData = CardWithContent(
            card = CardDbDto(
                cardId = 0L,
                dynamicCode = response.dynamicCode,
                validCreation = response.validity.creation,
                validFrom = response.validity.validFrom,
                validTo = response.validity.validTo
            ),
            contents = listContent
        )

        // Saving happens before the return, so the stored copy and the returned value are the same
        // bundle.
        saveCards(cardData)

        return cardData
    }

    suspend fun clearCards() = localDataSource.clearCards()

    suspend fun saveCards(cardData: CardWithContent) = localDataSource.saveCard(cardData)
}
