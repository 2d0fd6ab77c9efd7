package es.seldatro.android.cdu.component.react

import android.content.Context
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
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowChoreographer
import stubs.CardServer
import java.lang.reflect.Proxy
import java.time.Duration

/**
 * C1-C6 from the view manager as React Native drives it: SeldatroPackage's CDUViewManager on a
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

    private val day = 24 * 3600_000L
    private var server = CardServer(0)
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val jsEvents = mutableListOf<String>()

    /** JavaScript's side: records what the native side emits through RCTDeviceEventEmitter. */
    private inner class JsContext(base: Context) : BridgeReactContext(base) {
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
        AppEnvironment.instance = null
        server.start()
        server.addUser("ana", "ext-ana")
        val now = System.currentTimeMillis()
        server.addCard("ana", 1, "Estudiante", "Ana", now - day, now + 30 * day)
        server.addCard("ana", 2, "PDI", "Ana", now - day, now + 30 * day)
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
    }

    @After
    fun tearDown() = server.stop()

    /** Mounts the view as JS does and waits until fragment_container holds a screen other than loading. */
    private fun mount(userId: String = "ana", url: String = server.url()): FragmentActivity {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val js = JsContext(activity.application).apply { onHostResume(activity) }
        val manager = SeldatroPackage().createViewManagers(js).single() as CDUViewManager
        val tag = 11
        val props = JavaOnlyMap.of(
            "primaryColor", "#1565C0", "secondaryColor", "#2E7D32", "terciaryColor", "#F9A825",
            "general1Color", "#212121", "general2Color", "#757575", "general3Color", "#BDBDBD",
            "whiteColor", "#FFFFFF", "statusGreenColor", "#43A047", "colorBackground", "#FAFAFA",
            "urlBackend", url, "tokens", JavaOnlyArray.of("ext-$userId"), "userId", userId,
            "moreInfoUrl", "https://example.org/carne", "width", 1080, "height", 1920, "left", 0, "top", 0
        )
        val view = manager.createView(tag, ThemedReactContext(js, activity), ReactStylesDiffMap(props), null, null)
        activity.setContentView(view)
        manager.receiveCommand(view, "1", JavaOnlyArray.of(tag))
        await(activity) { screen(activity)?.let { it !is es.seldatro.android.cdu.component.ui.LoadingFragment } == true }
        return activity
    }

    private fun container(activity: FragmentActivity) =
        activity.supportFragmentManager.findFragmentByTag("11") as FragmentContenedor

    private fun screen(activity: FragmentActivity): Fragment? =
        container(activity).childFragmentManager.findFragmentById(R.id.fragment_container)

    private fun await(activity: FragmentActivity, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out; screen ${screen(activity)}" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    private fun <T : View> FragmentActivity.view(id: Int): T = screen(this)!!.requireView().findViewById(id)

    private fun tabs(activity: FragmentActivity): List<String> {
        val tabs = activity.view<TabLayout>(R.id.tl_codes)
        return (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() }
    }

    @Test
    fun c1_createLogsInStoresTheCardsAndShowsTheCardScreen() {
        val activity = mount()

        val tarjeta = screen(activity) as FragmentTarjeta
        assertEquals(listOf("onCDUViewCreated"), jsEvents)
        assertEquals("Ana", activity.view<TextView>(R.id.tv_line1).text.toString())
        assertEquals(2, activity.view<es.seldatro.android.cdu.component.ui.ViewPagerCDU>(R.id.vp_cards).adapter!!.count)
        assertEquals(listOf("Código de barras", "Código QR", "Código dinámico"), tabs(activity))
        assertEquals(1, server.calls("v1/logint/"))
        assertEquals("device-1", server.device("ana"))
        assertNotNull(tarjeta.childFragmentManager.fragments.single().requireView()
            .findViewById<ImageView>(R.id.iv_barcode).drawable)
    }
}
