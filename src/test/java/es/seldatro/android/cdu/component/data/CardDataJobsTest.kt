/*
 * Runs the card repository and ViewModelTarjeta against a local CardServer that holds user ana
 * with two cards, with local storage through LocalDataSource and a fixed ANDROID_ID. repository()
 * builds one CDURepository per test and caches it on the AppEnvironment, so every view model and
 * the io helper share one remote client, one token session and one set of stored cards. mount() is
 * the usual entry point: it calls requestCards, then pumps the main looper until refreshJob
 * completes. The tests then check LiveData values, stored rows, and the server's call counts and
 * device record.
 */
package es.seldatro.android.cdu.component.data

import android.content.Context
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import app.barcode.DeviceInfoProvider
import app.card.dto.CardContentDbDto
import app.card.dto.CardDbDto
import app.card.dto.CardWithContent
import app.cards.data.remote.ApiClient
import app.cards.data.remote.CardsRemoteDataSource
import app.cards.placeholder.CardWithContentUI
import app.cards.placeholder.ValidityCardValue
import app.tarjeta.viewmodel.ViewModelTarjetaFactory
import app.zalrozo.config.InicializacionCDU
import app.zalrozo.config.ResourcesUXXI
import app.zalrozo.config.SesionUXXI
import app.zalrozo.config.ThemeConfig
import es.seldatro.android.cdu.component.data.db.LocalDataSource
import es.seldatro.android.cdu.component.data.network.tasks.CDUAuthTask
import es.seldatro.android.cdu.component.data.network.tasks.LoginTask
import es.seldatro.android.cdu.component.domain.objects.BarcodeType
import es.seldatro.android.cdu.component.ui.AppEnvironment
import es.seldatro.android.cdu.component.ui.viewmodel.ExceptionCodigoDinamico
import es.seldatro.android.cdu.component.ui.viewmodel.SolicitarCodigoDinamicoBlock
import es.seldatro.android.cdu.component.ui.viewmodel.SolicitarTarjetasForzarUpdateBlock
import es.seldatro.android.cdu.component.ui.viewmodel.ViewModelTarjeta
import es.seldatro.android.commons.network.ApiClientBase
import es.seldatro.android.commons.network.interfaces.exception.ErrorResponseBackendException
import es.seldatro.android.commons.utils.livedata.ResourceEx
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import stubs.CardServer
import java.util.Date

/** The card data path against the card backend stand-in, joined as FragmentContenedor joins it. */
@RunWith(RobolectricTestRunner::class)
class CardDataJobsTest {

    /**
     * Milliseconds in a day: 86,400,000.
     */
    private val day = 24 * 3600_000L
    private val server = CardServer(0)
    private lateinit var context: Context
    private lateinit var environment: AppEnvironment

    @Before
    fun setUp() {
        server.start()
        server.addUser("ana", "ext-ana")
        val now = System.currentTimeMillis()
        // Cards 1 and 2 run from a day ago to 30 days ahead, so they stay valid through every
        // test.
        server.addCard("ana", 1, "Estudiante", "Ana", now - day, now + 30 * day)
        server.addCard("ana", 2, "PDI", "Ana", now - day, now + 30 * day)
        context = ApplicationProvider.getApplicationContext()
        // The device id that later assertions expect the server to record for ana.
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        val resources = ResourcesUXXI(1, 2, 3, 4, 5, 6, 7, 8, 9, null, null)
        // The session uses the server URL, the external token "ext-ana" registered above, and the
        // user "ana".
        environment = AppEnvironment(
            InicializacionCDU(context, ThemeConfig(SesionUXXI(server.url(), "ext-ana", "ana"), resources))
        )
    }

    @After
    fun tearDown() = server.stop()

    /** FragmentContenedor's join: ApiClient, LoginTask with the no-auth client, CDUAuthTask, Room. */
    private fun repository(): CDURepository = environment.repository ?: CDURepository(
        CardsRemoteDataSource(
            ApiClient(environment.createSessionHelper(), ApiClientBase.LoggingLevel.BASIC, false),
            CDUAuthTask(
                environment.createSessionHelper(),
                LoginTask.Factory()
                    .withSessionHelper(environment.createSessionHelper())
                    .withNoAuthClient(
                        ApiClient(environment.createSessionHelper(), ApiClientBase.LoggingLevel.BASIC, false).noAuthClient
                    )
                    .withEnabled(false)
                    .product
            )
        ),
        LocalDataSource(context)
    ).also { environment.repository = it }

    /**
     * Each view model gets the cached repository, so successive mounts in one test share tokens
     * and storage.
     */
    private fun viewModel() = ViewModelTarjetaFactory(context).create(ViewModelTarjeta::class.java)
        .also { it.cduRepository = repository() }

    /** Mounts a view model, requests the cards and waits for the request and its refresh. */
    private fun mount(): ViewModelTarjeta = viewModel().also {
        it.requestCards(context)
        val end = System.currentTimeMillis() + 15_000
        // A null refreshJob keeps the loop going as well, so the wait ends only once the job
        // exists and has completed, within 15 seconds.
        while (it.refreshJob?.isCompleted != true) {
            check(System.currentTimeMillis() < end) { "request not finished" }
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        ShadowLooper.idleMainLooper()
    }

    /** Room refuses the main thread, as the app's IO dispatcher avoids it. */
    private fun <T> io(block: suspend () -> T): T = runBlocking(Dispatchers.IO) { block() }

    private fun stored(): List<CardWithContent> = io { repository().localDataSource.getCards() }

    private fun shownCards(vm: ViewModelTarjeta) =
        ((vm.cardsResult.value as ResourceEx.Success<CardWithContentUI>).data).cards

    private fun backendType(result: ResourceEx<*>?) =
        ((result as ResourceEx.Error).throwable as ErrorResponseBackendException).respuesta!!.tipo

    @Test
    fun firstMountLogsInDownloadsAndStoresTheCards() {
        val vm = mount()

        // Cards show in the server's order, 1 then 2, and the details show the first card's value,
        // "ana-1".
        assertEquals(listOf(1L, 2L), shownCards(vm).map { it.id })
        assertEquals(BarcodeType.CODE_128, shownCards(vm)[0].barcode!!.type)
        assertEquals("ana-1", vm.cardDetails.value!!.value)
        // The first mount logs in once and registers device-1 for ana.
        assertEquals(1, server.calls("v1/logint/"))
        assertEquals("device-1", server.device("ana"))
        // The stored cards form a single CardWithContent that holds both contents.
        val contents = stored().single().contents
        assertEquals(listOf("ana-1", "ana-2"), contents.map { it.barcodeValue })
        assertTrue(contents.all { it.qrCodeValue!!.startsWith("card=") && it.linea1 == "Ana" })
    }

    @Test
    fun validStoredCardsAreRefreshedAndANewCountPostsTheEvent() {
        mount()
        server.addCard("ana", 3, "PAS", "Ana", System.currentTimeMillis() - day, System.currentTimeMillis() + day)

        // The second mount reuses the session: the card download count rises to 2 but the login
        // count stays at 1, and the event lists all three card names.
        val vm = mount()

        assertEquals(listOf("Estudiante", "PDI", "PAS"), vm.cardsChangedEvent.value!!.getContenido())
        assertEquals(3, stored().single().contents.size)
        assertEquals(2, server.calls("v1/user/cards/"))
        assertEquals(1, server.calls("v1/logint/"))
    }

    @Test
    fun expiredStoredCardsAreClearedAndDownloaded() {
        val past = Date(System.currentTimeMillis() - day)
        // The stored set's dates all lie a day in the past, and its only content has id 9.
        val old = CardContentDbDto(9, "Antigua", "000000", null, null, null, null, null, null, "x", 1, null, null, null, null, 0)
        io { repository().saveCards(CardWithContent(CardDbDto(0, "QRCODE", past, past, past), listOf(old))) }

        val vm = mount()

        // Only ids 1 and 2 remain, so the expired set was replaced, not merged.
        assertEquals(listOf(1L, 2L), stored().single().contents.map { it.id })
        assertEquals(listOf(1L, 2L), shownCards(vm).map { it.id })
        assertEquals(listOf("Estudiante", "PDI"), vm.cardsChangedEvent.value!!.getContenido())
    }

    @Test
    fun dynamicCodeIsFetchedForTheCard() {
        val vm = mount()

        // Card 2's dynamic code has 16 characters, and its validity window spans exactly CODE_TTL.
        runBlocking { vm.requestDynamicCode("2") }
        ShadowLooper.idleMainLooper()
        val code = (vm.codeResult.value as ResourceEx.Success).data as ValidityCardValue
        assertEquals(16, code.value.length)
        assertEquals(CardServer.CODE_TTL, code.validTo.time - code.validFrom.time)

        // Card 99 does not exist, so the error wraps the backend's CardNotFoundException.
        runBlocking { SolicitarCodigoDinamicoBlock(vm, "99")() }
        ShadowLooper.idleMainLooper()
        val error = (vm.codeResult.value as ResourceEx.Error).throwable as ExceptionCodigoDinamico
        assertEquals("CardNotFoundException", (error.exception as ErrorResponseBackendException).respuesta!!.tipo)
    }

    @Test
    fun userOrDeviceErrorsClearTheStoredCards() {
        mount()
        server.banUser("ana")

        // After the ban, the mount yields USER_BANNED and the stored cards are emptied.
        val vm = mount()

        assertEquals(CardServer.USER_BANNED, backendType(vm.cardsResult.value))
        assertTrue(stored().isEmpty())
    }

    @Test
    fun expiredTokenIsRefreshedAndAFailedRefreshLogsInAgain() {
        val device = DeviceInfoProvider.collect(context)
        // This first download logs in once.
        io { repository().downloadCards(device) }
        server.expireAccessTokens()

        // With the access token expired, one refresh call renews it and no new login happens.
        io { repository().downloadCards(device) }
        assertEquals(1, server.calls("v1/refreshToken/"))
        assertEquals(1, server.calls("v1/logint/"))

        server.expireAccessTokens()
        // Replaces the refresh token, so the second refresh is refused and a second login follows,
        // after which both cards are stored again.
        environment.createSessionHelper().serviceRefreshToken = "revoked"
        io { repository().downloadCards(device) }
        assertEquals(2, server.calls("v1/refreshToken/"))
        assertEquals(2, server.calls("v1/logint/"))
        assertEquals(2, stored().single().contents.size)
    }

    @Test
    fun cardsOnAnotherDeviceAskForMigrationWhichMovesThem() {
        // The server records another device for ana before any download.
        server.setDevice("ana", "other-phone")

        val vm = viewModel()
        // Downloads without mount; the server answers CHANGE_DEVICE and nothing is stored.
        runBlocking { vm.downloadCards(context, false) }
        ShadowLooper.idleMainLooper()
        assertEquals(CardServer.CHANGE_DEVICE, backendType(vm.cardsResult.value))
        assertNull(stored().firstOrNull())

        // The forced update moves ana to device-1 and then shows both cards.
        runBlocking { SolicitarTarjetasForzarUpdateBlock(vm, context)() }
        ShadowLooper.idleMainLooper()
        assertEquals("device-1", server.device("ana"))
        assertEquals(2, shownCards(vm).size)
    }
}
