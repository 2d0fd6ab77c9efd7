package es.seldatro.android.cdu.component.data

import app.cards.data.CardRepository
import app.cards.data.CardsDataSource
import app.device.dto.DeviceDto
import app.card.dto.CardContentDbDto
import app.card.dto.CardDbDto
import app.card.dto.CardWithContent
import es.seldatro.android.cdu.component.data.network.dto.CardsRequestDTO
import es.seldatro.android.cdu.component.data.network.dto.DeviceDataDTO
import es.seldatro.android.cdu.component.data.network.dto.ParamsDTO

/**
 * Fetches cards remotely and keeps the local store holding only the latest download.
 */
class CDURepository(
    private val dataSource: CardsDataSource,
    private val localDataSource: CardRepository
) {

    /**
     * Neither forceUpdate nor forceDownload is set.
     */
    suspend fun downloadCards(device: DeviceDto): CardWithContent =
        downloadCards(device, false, false)

    suspend fun downloadCards(
        device: DeviceDto,
        forceUpdate: Boolean,
        forceDownload: Boolean
    ): CardWithContent {

        val deviceData = DeviceDataDTO(
            deviceId = device.udid,
            osId = device.osid,
            osVersion = device.osversion,
            trademark = device.trademark,
            model = device.model,
            rooted = device.root,
            nfc = device.nfc,
            hasFingerprint = device.fingerprint,
            applicationVersion = device.appVersion,
            applicationContainerVersion = device.appContainerVersion,
        )

        val params =
            ParamsDTO(
                deviceToken = "",
                forceUpdate = forceUpdate,
                forceDownload = forceDownload
            )

        val request = CardsRequestDTO(deviceData, params)
        // A null response throws here, before anything local changes, so stored cards stay as they
        // were.
        val response = dataSource.fetchCards(request)!!

        val listContent = mutableListOf<CardContentDbDto>()

        for (card in response.cards) {

            // "CODE_39" maps to 1 and "CODE_128" to 2; any other type, a null type or no barcode
            // maps to 0.
            val codeType =
                card.data.barcode?.let {
                    when (it.type) {
                        "CODE_39" -> 1
                        "CODE_128" -> 2
                        else -> 0
                    }
                } ?: 0

            // Content rows point at the server card id, widened from Int to Long.
            listContent.add(
                CardContentDbDto(
                    cardWithContentId = card.id.toLong(),
                    role = card.role.description,
                    color = card.role.color,
                    size = card.data.line1,
                    subSize = card.data.line2,
                    line3 = card.data.line3,
                    line4 = card.data.line4,
                    line5 = card.data.line5,
                    line6 = card.data.line6,
                    code = card.data.barcode?.value,
                    codeType = codeType,
                    code2 = card.data.qrcode?.value,
                    photo = card.data.photo,
                    front = card.data.front,
                    reverse = card.data.back,
                    id = 0L
                )
            )
        }

        // An empty cards list still yields a card row, with no content.
        val cardData = CardWithContent(
            card = CardDbDto(
                id = 0L,
                dynamicCode = response.dynamicCode,
                creationDate = response.validity.creation,
                validFrom = response.validity.validFrom,
                validTo = response.validity.validTo
            ),
            content = listContent
        )

        // Saving replaces everything stored, so the local copy equals what is returned.
        saveCards(cardData)

        return cardData
    }

    suspend fun clearCards() = localDataSource.clearCards()

    suspend fun saveCards(cardData: CardWithContent) = localDataSource.saveCard(cardData)
}
