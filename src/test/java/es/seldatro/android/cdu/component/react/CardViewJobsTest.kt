/*
 * Drives the card view end to end under Robolectric: each test mounts CDUViewManager's view on a
 * FragmentActivity, sends command "1" with the view's tag, then advances the main looper until the
 * container shows a screen other than loading. A local CardServer is started in setUp with one
 * user holding two cards. It answers the network calls and counts them per path, so tests can
 * assert how many logins or refreshes happened. Events the native side sends to JavaScript are
 * collected in jsEvents through a proxy. Saved-state tests pause, stop and save the hosting
 * activity, then build a fresh one from that bundle.
 */
package es.seldatro.android.cdu.component.react

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.Button
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import app.card.dto.CardContentDbDto
import app.card.dto.CardDbDto
import app.card.dto.CardWithContent
import app.ui.newcards.NewCardsDialog
import codes.view.BarcodeFragment
import codes.view.DynamicCodeFragment
import codes.view.EnlargedCodeDialog
import codes.view.QrFragment
import es.seldatro.android.cdu.component.data.db.LocalDataSource
import es.seldatro.android.cdu.component.ui.LoadingFragment
import es.seldatro.android.cdu.component.ui.ViewPagerCDU
import es.seldatro.android.commons.utils.livedata.ResourceEx
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertNull
import java.util.Date
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.BridgeReactContext
import com.facebook.react.bridge.WritableMap
import com.facebook.react.bridge.JavaOnlyArray
import com.facebook.react.bridge.JavaOnlyMap
import com.facebook.react.bridge.JavaScriptModule
import com.facebook.react.uimanager.ReactStylesDiffMap
import com.facebook.react.uimanager.ThemedReactContext
import com.google.android.material.tabs.TabLayout
import es.seldatro.android.cdu.component.R
import es.seldatro.android.cdu.component.ui.AppEnvironment
import es.seldatro.android.cdu.component.ui.ErrorFragment
import es.seldatro.android.cdu.component.ui.FragmentContenedor
import es.seldatro.android.cdu.component.ui.FragmentTarjeta
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowChoreographer
import stubs.CardServer
import java.lang.reflect.Proxy
import java.time.Duration

/**
 * The card jobs from the view manager as React Native drives it: SeldatroPackage's CDUViewManager on a
 * React context whose current activity is a FragmentActivity, props, then command "1" with the
 * view's id, against the card backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [CardViewJobsTest.ShadowArguments::class], instrumentedPackages = ["com.facebook.react.bridge"])
class CardViewJobsTest {

    /** Stand-in of React Native's JNI-backed maps, which cannot load on this JVM: plain Java maps. */
    @Implements(Arguments::class)
    class ShadowArguments {
        companion object {
            @JvmStatic @Implementation
            fun createMap(): WritableMap = JavaOnlyMap()
        }
    }

    /**
     * Milliseconds in one day, used to place card validity around now, e.g. from now minus one day
     * to now plus 30 days.
     */
    private val day = 24 * 3600_000L
    /**
     * A var so noConnectionShowsTheWifiImageAndRetries can swap in a new server on the port of the
     * stopped one's url.
     */
    private var server = CardServer(0)
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Names of the events sent to JavaScript, in call order, filled by the proxy in JsContext.
     */
    private val jsEvents = mutableListOf<String>()
    /**
     * Set by each mount; recreated() pauses, stops and saves this controller, so it needs a mount
     * first.
     */
    private lateinit var host: ActivityController<FragmentActivity>

    /** JavaScript's side: records what the native side emits through RCTDeviceEventEmitter. */
    private inner class JsContext(base: Context) : BridgeReactContext(base) {
        // Every JS module asked for gets a dynamic proxy: each call on it stores its first
        // argument, the event name for an emit call, and returns null.
        @Suppress("UNCHECKED_CAST")
        override fun <T : JavaScriptModule> getJSModule(jsInterface: Class<T>): T =
            Proxy.newProxyInstance(jsInterface.classLoader, arrayOf(jsInterface)) { _, _, args ->
                jsEvents.add(args[0] as String); null
            } as T
    }

    @Before
    fun setUp() {
        // Frames once per frame interval of the clock, as on a device: the manager's layout callback
        // reposts itself every frame.
        ShadowChoreographer.setPaused(true)
        // AppEnvironment.instance is shared static state; clearing it keeps an earlier test's
        // environment out of this one.
        AppEnvironment.instance = null
        server.start()
        server.addUser("ana", "ext-ana")
        val now = System.currentTimeMillis()
        // Both cards are valid from a day ago to 30 days ahead, so each counts as current when the
        // test runs.
        server.addCard("ana", 1, "Estudiante", "Ana", now - day, now + 30 * day)
        server.addCard("ana", 2, "PDI", "Ana", now - day, now + 30 * day)
        // Fixes ANDROID_ID; the first test checks the server later records this same value as the
        // user's device.
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
    }

    /**
     * Stops whichever server is current, including one a test built to replace the first.
     */
    @After
    fun tearDown() = server.stop()

    /** Mounts the view as JS does and waits until fragment_container holds a screen other than loading. */
    private fun mount(userId: String = "ana", url: String = server.url()): FragmentActivity {
        // setup() brings the activity to resumed before the view is created and attached.
        host = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val activity = host.get()
        // onHostResume makes this activity the current activity of the React context.
        val js = JsContext(activity.application).apply { onHostResume(activity) }
        // single() also asserts the package exposes exactly one view manager.
        val manager = SeldatroPackage().createViewManagers(js).single() as CDUViewManager
        // The same tag is the view id, the only command argument, and, as the string "11", the
        // container fragment's tag.
        val tag = 11
        // tokens holds "ext-" plus the user id, the same external id the tests give addUser for
        // that user.
        val props = JavaOnlyMap.of(
            "primaryColor", "#1565C0", "secondaryColor", "#2E7D32", "terciaryColor", "#F9A825",
            "general1Color", "#212121", "general2Color", "#757575", "general3Color", "#BDBDBD",
            "whiteColor", "#FFFFFF", "statusGreenColor", "#43A047", "colorBackground", "#FAFAFA",
            "urlBackend", url, "tokens", JavaOnlyArray.of("ext-$userId"), "userId", userId,
            "moreInfoUrl", "https://example.org/carne", "width", 1080, "height", 1920, "left", 0, "top", 0
        )
        val view = manager.createView(tag, ThemedReactContext(js, activity), ReactStylesDiffMap(props), null, null)
        // The view is in the activity's content before the command below is sent.
        activity.setContentView(view)
        manager.receiveCommand(view, "1", JavaOnlyArray.of(tag))
        // A null screen keeps the wait going, because null?.let gives null, which is not true.
        await(activity) { screen(activity)?.let { it !is LoadingFragment } == true }
        return activity
    }

    /** The activity the system creates again from the saved state (after a configuration change, say). */
    private fun recreated(): ActivityController<FragmentActivity> {
        val state = Bundle()
        // Pause and stop come before saving, as in the system's order; the new activity only gets
        // create(state), so callers needing it visible add start() and resume().
        host.pause().stop().saveInstanceState(state)
        return Robolectric.buildActivity(FragmentActivity::class.java).create(state)
    }

    /**
     * The cast fails if mount has not run or another fragment holds tag "11".
     */
    private fun container(activity: FragmentActivity) =
        activity.supportFragmentManager.findFragmentByTag("11") as FragmentContenedor

    /**
     * The current screen is the child fragment in fragment_container inside the container.
     */
    private fun screen(activity: FragmentActivity): Fragment? =
        container(activity).childFragmentManager.findFragmentById(R.id.fragment_container)

    /**
     * Each round runs 20 ms of looper time and sleeps 10 ms of real time so server threads can
     * answer; after 15 s of real time it fails, naming the screen. Once the condition holds,
     * another 100 ms of looper time lets follow-up posts run.
     */
    private fun await(activity: FragmentActivity, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out; screen ${screen(activity)}" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    /**
     * The view type comes from the caller, so a wrong id or type shows up only where the result is
     * used.
     */
    private fun <T : View> FragmentActivity.view(id: Int): T = screen(this)!!.requireView().findViewById(id)

    /**
     * Tab labels in order; with the server's cards these are barcode, QR and dynamic code.
     */
    private fun tabs(activity: FragmentActivity): List<String> {
        val tabs = activity.view<TabLayout>(R.id.tl_codes)
        return (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() }
    }

    @Test
    fun createLogsInStoresTheCardsAndShowsTheCardScreen() {
        val activity = mount()

        val tarjeta = screen(activity) as FragmentTarjeta
        // Mounting sends exactly one event to JavaScript.
        assertEquals(listOf("onCDUViewCreated"), jsEvents)
        assertEquals("Ana", activity.view<TextView>(R.id.tv_line1).text.toString())
        // One page per card added in setUp.
        assertEquals(2, activity.view<ViewPagerCDU>(R.id.vp_cards).adapter!!.count)
        assertEquals(listOf("Código de barras", "Código QR", "Código dinámico"), tabs(activity))
        assertEquals(1, server.calls("v1/logint/"))
        assertEquals("device-1", server.device("ana"))
        // single() asserts the card screen holds one child fragment, the barcode page, and that
        // its image is already drawn.
        assertNotNull(tarjeta.childFragmentManager.fragments.single().requireView()
            .findViewById<ImageView>(R.id.iv_barcode).drawable)
    }

    /**
     * Advances the main looper's clock by ms, 200 by default, running whatever falls due.
     */
    private fun FragmentActivity.idle(ms: Long = 200) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun tarjeta(activity: FragmentActivity) = screen(activity) as FragmentTarjeta

    /**
     * Fails unless exactly one child of the card screen has type T, so the pager must already have
     * created that page.
     */
    private inline fun <reified T : Fragment> FragmentActivity.code(): T =
        tarjeta(this).childFragmentManager.fragments.filterIsInstance<T>().single()

    /**
     * Robolectric records the resource a drawable was made from, so tests compare images by
     * resource id.
     */
    private fun drawableId(view: ImageView) = shadowOf(view.drawable).createdFromResId

    /** A vertical fling on the view, as the finger does it. */
    private fun fling(view: View, fromY: Float, toY: Float) {
        // Down, move to the midpoint and up, 10 ms apart at x = 5; fromY greater than toY swipes
        // up.
        val t = SystemClock.uptimeMillis()
        listOf(
            MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5f, fromY, 0),
            MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 5f, (fromY + toY) / 2, 0),
            MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 5f, toY, 0)
        ).forEach { view.dispatchTouchEvent(it) }
    }

    @Test
    fun storedCardsShowAndTheNewCardsSheetListsTheRoles() {
        // The first mount stores the two cards; the third is added only on the server, after that.
        mount()
        server.addCard("ana", 3, "PAS", "Ana", System.currentTimeMillis() - day, System.currentTimeMillis() + day)

        val activity = mount()
        // The new cards sheet lists all three roles, stored or new.
        await(activity) { container(activity).childFragmentManager.findFragmentByTag("dialogo nuevas tarjetas") != null }
        val sheet = container(activity).childFragmentManager.findFragmentByTag("dialogo nuevas tarjetas") as NewCardsDialog

        assertEquals(listOf("Estudiante", "PDI", "PAS"), sheet.adapter.cards)
        assertEquals(3, activity.view<ViewPagerCDU>(R.id.vp_cards).adapter!!.count)
        // The server count is shared by both mounts, so 1 means the second mount made no login
        // call.
        assertEquals(1, server.calls("v1/logint/"))

        // Created again by the system, the sheet keeps its roles.
        val again = recreated().start().resume().get().apply { idle() }
        val restored = container(again).childFragmentManager.findFragmentByTag("dialogo nuevas tarjetas") as NewCardsDialog
        assertEquals(listOf("Estudiante", "PDI", "PAS"), restored.adapter.cards)
        restored.requireView().findViewById<Button>(R.id.bt_entendido_nuevas_tarjetas).performClick()
        again.idle()
        assertNull(container(again).childFragmentManager.findFragmentByTag("dialogo nuevas tarjetas"))
    }

    /** Cached cards for another user on the same phone: the first user's stored cards are wiped before the new user's are read. */
    @Test
    fun aSecondUserOnThePhoneSeesOnlyTheirOwnCards() {
        // Stores the first user's two cards on this phone.
        mount()
        server.addUser("luis", "ext-luis")
        server.addCard("luis", 7, "PAS", "Luis", System.currentTimeMillis() - day, System.currentTimeMillis() + day)

        val activity = mount("luis")
        assertEquals("Luis", activity.view<TextView>(R.id.tv_line1).text.toString())
        // One page, so the two cards stored for the first user are not shown.
        assertEquals(1, activity.view<ViewPagerCDU>(R.id.vp_cards).adapter!!.count)
    }

    @Test
    fun cardPagesAndCodeTabsShowTheirCodesAndTheDynamicCodeExpires() {
        val activity = mount()
        val prefs = context.getSharedPreferences("CDUPreferences", Context.MODE_PRIVATE)

        // Page index 1 saves 2 under cdu_card_position, and the details switch to the second card.
        activity.view<ViewPagerCDU>(R.id.vp_cards).currentItem = 1
        activity.idle()
        assertEquals(2, prefs.getInt("cdu_card_position", 0))
        assertEquals("ana-2", tarjeta(activity).viewModel.cardDetails.value!!.value)

        val codes = activity.view<ViewPager2>(R.id.vp_codes)
        // Code tab index 1, the QR page, saves 2 under cdu_code_position.
        codes.currentItem = 1
        activity.idle()
        assertNotNull(activity.code<QrFragment>().imageQr.drawable)
        assertEquals(2, prefs.getInt("cdu_code_position", 0))

        codes.currentItem = 2
        // Opening the dynamic tab makes exactly one code request.
        await(activity) { server.calls("v1/card/code/") == 1 }
        val dynamic = activity.code<DynamicCodeFragment>()
        assertEquals(1f, dynamic.imageDynamicCode.alpha)
        // CODE_TTL plus 2 s of looper time lets the code expire: it is dimmed to half alpha and
        // the generate label appears.
        activity.idle(CardServer.CODE_TTL + 2_000)
        assertEquals(0.5f, dynamic.imageDynamicCode.alpha)
        assertEquals(View.VISIBLE, dynamic.generateCodeLabel.visibility)

        // Created again by the system, the pager's dynamic code page keeps its flag.
        val again = recreated().get()
        assertEquals(false, tarjeta(again).childFragmentManager.fragments.filterIsInstance<DynamicCodeFragment>().single().hideWithInvisible)
    }

    @Test
    fun enlargedCodeDialogOpensAtFullBrightnessAndCloses() {
        val activity = mount()

        // Opening the enlarged dialog sets window brightness to 1, full, with the barcode page
        // inside.
        activity.view<ImageView>(R.id.iv_ampliar2).performClick()
        activity.idle()
        val dialog = container(activity).childFragmentManager.findFragmentByTag("fragment_edit_name") as EnlargedCodeDialog
        assertEquals(1f, dialog.dialog!!.window!!.attributes.screenBrightness)
        assertNotNull(dialog.childFragmentManager.findFragmentById(R.id.fragmentContainerView) as BarcodeFragment)

        dialog.requireView().findViewById<ImageView>(R.id.iv_cerrar_ampliado).performClick()
        activity.idle()
        assertNull(container(activity).childFragmentManager.findFragmentByTag("fragment_edit_name"))
        // -1 is Android's value for no brightness override, so closing hands brightness back to
        // the system.
        assertEquals(-1f, activity.window.attributes.screenBrightness)

        // Back closes it as the X does.
        activity.view<ImageView>(R.id.iv_ampliar2).performClick()
        activity.idle()
        assertEquals(1f, activity.window.attributes.screenBrightness)
        (container(activity).childFragmentManager.findFragmentByTag("fragment_edit_name") as EnlargedCodeDialog).dialog!!.onBackPressed()
        activity.idle()
        assertEquals(-1f, activity.window.attributes.screenBrightness)
    }

    @Test
    fun pullToRefreshSwipesBetweenLayoutsAndMoreInfoOpensTheLink() {
        val activity = mount()
        val refresh = activity.view<SwipeRefreshLayout>(R.id.swipe_refresh_layout_tarjetaFragment)

        // The refresh listener is a private field, so it is read by reflection and called as a
        // real pull would; isRefreshing is set first because the wait below is for it to go false.
        refresh.isRefreshing = true
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        await(activity) { !refresh.isRefreshing }
        // Two card list calls: one from mount, one from the refresh.
        assertEquals(2, server.calls("v1/user/cards/"))

        // An upward fling on the counter hides the photo, shows the counter layout and sets
        // loadingState.
        fling(activity.view(R.id.ly_contador2), 200f, 20f)
        assertEquals(View.GONE, activity.view<View>(R.id.cl_foto).visibility)
        assertEquals(View.VISIBLE, activity.view<View>(R.id.ll_contador2).visibility)
        assertEquals(true, tarjeta(activity).viewModel.loadingState.value)

        // The more info link opens the moreInfoUrl prop as an ACTION_VIEW intent.
        activity.view<TextView>(R.id.tv_more_info).performClick()
        val link = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, link.action)
        assertEquals("https://example.org/carne", link.dataString)

        // A downward fling on the more info panel hides it and brings the photo back.
        fling(activity.view(R.id.cl_more_info), 20f, 200f)
        assertEquals(View.VISIBLE, activity.view<View>(R.id.cl_foto).visibility)
        assertEquals(View.GONE, activity.view<View>(R.id.cl_more_info).visibility)
    }

    /**
     * Pairs the error image's resource id with the retry button's label, so one assert checks
     * both.
     */
    private fun errorScreen(activity: FragmentActivity): Pair<Int, String> {
        val error = screen(activity) as ErrorFragment
        return drawableId(error.requireView().findViewById(R.id.iv_error)) to
            error.requireView().findViewById<Button>(R.id.bt_reintentar).text.toString()
    }

    /**
     * Taps the retry button and waits until the card screen replaces the error screen.
     */
    private fun press(activity: FragmentActivity) {
        activity.view<Button>(R.id.bt_reintentar).performClick()
        await(activity) { screen(activity) is FragmentTarjeta }
    }

    @Test
    fun userErrorRetries() {
        // The server does not know this user, so mount ends on the card error image with
        // Reintentar.
        val activity = mount(userId = "bea")
        assertEquals(R.drawable.ic_image_card_error to "Reintentar", errorScreen(activity))

        // Once the server knows the user and has a card, retry leads to that card.
        server.addUser("bea", "ext-bea")
        server.addCard("bea", 5, "PAS", "Bea", System.currentTimeMillis() - day, System.currentTimeMillis() + day)
        press(activity)
        assertEquals("Bea", activity.view<TextView>(R.id.tv_line1).text.toString())
    }

    @Test
    fun changeOfDeviceMigratesTheCards() {
        // The server has the user bound to another device, so mount shows the transfer screen with
        // Migrar.
        server.setDevice("ana", "other-phone")
        val activity = mount()
        assertEquals(R.drawable.ic_image_card_transfer to "Migrar", errorScreen(activity))
        assertEquals("Tarjetas en otro dispositivo", activity.view<TextView>(R.id.tv_title_error).text.toString())

        press(activity)
        // Migrating binds the user on the server to this phone's ANDROID_ID again.
        assertEquals("device-1", server.device("ana"))
    }

    @Test
    fun noConnectionShowsTheWifiImageAndRetries() {
        val url = server.url()
        // The server stops before mount, so the first request cannot connect and the wifi image
        // shows.
        server.stop()
        val activity = mount(url = url)
        assertEquals(R.drawable.ic_image_wifi_error to "Reintentar", errorScreen(activity))
        assertEquals("Conexión limitada", activity.view<TextView>(R.id.tv_title_error).text.toString())

        // The new server listens on the old url's port, so the mounted view's backend url reaches
        // it; press then waits for the card screen.
        server = CardServer(java.net.URI(url).port).apply { start(); addUser("ana", "ext-ana") }
        server.addCard("ana", 1, "Estudiante", "Ana", System.currentTimeMillis() - day, System.currentTimeMillis() + day)
        press(activity)
    }

    @Test
    fun storedCardsOfferOnlyTheTabsTheyHoldAndStayWhenOffline() {
        val now = System.currentTimeMillis()
        // A card content saved straight into local storage before mount, with the server down, so
        // the screen comes only from what is stored and offers the QR tab alone.
        val qrOnly = CardContentDbDto(7, "Visitante", "6A1B9A", "Eva", "Visitante", null, null, null, null,
            null, 0, "card=7", null, null, null, 0)
        // The save runs on Dispatchers.IO and the test blocks until it is done, so the card is
        // stored before mount reads it.
        runBlocking(Dispatchers.IO) {
            LocalDataSource(context).saveCard(CardWithContent(CardDbDto(0, "NONE", Date(now), Date(now - day), Date(now + day)), listOf(qrOnly)))
        }
        val url = server.url()
        server.stop()

        val activity = mount(url = url)
        assertEquals(listOf("Código QR"), tabs(activity))
        assertEquals("Eva", activity.view<TextView>(R.id.tv_line1).text.toString())
    }

    @Test
    fun aFailedDynamicCodeIsDimmedAndATapShowsTheErrorScreen() {
        val activity = mount()
        // Stopping the server after mount makes the dynamic code request fail.
        server.stop()

        activity.view<ViewPager2>(R.id.vp_codes).currentItem = 2
        // Waits for the failure in codeResult, not for a screen change.
        await(activity) { tarjeta(activity).viewModel.codeResult.value is ResourceEx.Error }
        val dynamic = activity.code<DynamicCodeFragment>()
        assertEquals(0.5f, dynamic.imageDynamicCode.alpha)

        // Tapping the generate label after the failure opens the error screen with Volver instead
        // of Reintentar.
        dynamic.generateCodeLabel.performClick()
        await(activity) { screen(activity) is ErrorFragment }
        assertEquals(R.drawable.ic_image_wifi_error to "Volver", errorScreen(activity))
    }
}
