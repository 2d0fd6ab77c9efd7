/*
 * Drives the app's native side end to end the way JavaScript would. It starts the SSO, attendance
 * and card servers from the stubs package with one user and reads the packages MainApplication
 * registers. It builds their modules and view managers on a bridge context whose JavaScript
 * modules only print what they receive. It then launches attendance, shows the card view, and
 * calls goBack and cerrarSesion, printing what each step shows. The attendance screen and the card
 * view are polled through esperar until the expected text appears. The finally block restores the
 * Retrofit setting and stops all three servers.
 */
package com.sytara.universitasxxi.app

import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.facebook.react.ReactNativeHost
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.BridgeReactContext
import com.facebook.react.bridge.JavaOnlyArray
import com.facebook.react.bridge.JavaOnlyMap
import com.facebook.react.bridge.JavaScriptModule
import com.facebook.react.shell.MainReactPackage
import com.facebook.react.uimanager.ReactStylesDiffMap
import com.facebook.react.uimanager.ThemedReactContext
import com.sdk.universitasxxi.app.GoBackSdk
import es.seldatro.android.asistencia.ui.RetrofitEnHiloPrincipal
import es.seldatro.android.asistencia.ui.main.MainActivity
import es.seldatro.android.attendance.react.SeldatroAttendanceModule
import es.seldatro.android.cdu.component.react.CDUViewManager
import es.seldatro.android.cdu.component.react.CardViewJobsTest
import es.seldatro.android.commons.network.auth.CommonsAuth
import java.lang.reflect.Proxy
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import stubs.AttendanceServer
import stubs.CardServer
import stubs.SsoServer

/**
 * The host's part, played here because React Native's runtime and the app's JavaScript bundle
 * can't run on this JVM: it does what JavaScript does with the app's native side, against the
 * stand-ins on loopback, and prints what each step shows. Run it with
 * `mvn -B test -Dtest=JavaScriptExample`.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [CardViewJobsTest.ShadowArguments::class], instrumentedPackages = ["com.facebook.react.bridge"])
class JavaScriptExample {

    /**
     * Waits up to 15 seconds for hecho, advancing the paused main looper 20 ms at a time and
     * sleeping 10 ms of real time so background network threads can answer. A last 100 ms idle
     * lets work posted by the final change run. It returns without error on timeout, so only the
     * printed output shows whether the text came.
     */
    private fun esperar(hecho: () -> Boolean) {
        val limite = System.currentTimeMillis() + 15_000
        while (!hecho() && System.currentTimeMillis() < limite) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    /** The texts of the shown views, in screen order. */
    private fun textos(vista: View): List<String> = when {
        // Hidden views and their subtrees yield nothing, so only text on screen is collected.
        !vista.isShown -> emptyList()
        vista is ViewGroup -> (0 until vista.childCount).flatMap { textos(vista.getChildAt(it)) }
        // Line breaks become spaces so each view's text stays one entry in the printed list.
        vista is TextView && vista.text.isNotBlank() -> listOf(vista.text.toString().replace('\n', ' '))
        else -> emptyList()
    }

    private fun paso(titulo: String, detalle: Any) = println("\n== $titulo\n   $detalle")

    @Test
    fun run() {
        val sso = SsoServer(0)
        val asistencia = AttendanceServer(0)
        val carne = CardServer(0)
        val ahora = System.currentTimeMillis()
        sso.addUser("pilar", "pw", "Pilar Ruiz")
        sso.addExternalToken("pilar", "ext-pilar")
        asistencia.addMember("pilar", "Pilar Ruiz", true)
        asistencia.addTopic("t1", "Álgebra", "pilar")
        // A timetable of 00:00 to 23:59 on every listed day keeps the topic current whenever the
        // example runs.
        asistencia.addTimetable("t1", "00:00", "23:59", "L,M,X,J,V,S,D")
        asistencia.setParam("needPrivacyAcceptance", "false")
        // The attendance server asks the SSO server which user an access token belongs to.
        asistencia.setTokenResolver { sso.userOfAccessToken(it) }
        carne.addUser("pilar", "ext-pilar")
        // The card runs from one day ago to 30 days ahead (86,400,000 ms per day), so it counts as
        // current.
        carne.addCard("pilar", 1, "PDI", "Pilar Ruiz", ahora - 86_400_000L, ahora + 30 * 86_400_000L)
        listOf(sso::start, asistencia::start, carne::start).forEach { it() }
        // The value returned by poner is handed back to quitar both after the attendance step and
        // in finally.
        val previo = RetrofitEnHiloPrincipal.poner()
        ShadowChoreographer.setPaused(true)
        try {
            val app = ApplicationProvider.getApplicationContext<MainApplication>()
            // getPackages is protected on ReactNativeHost, so reflection reads the list the app
            // registers.
            @Suppress("UNCHECKED_CAST")
            val paquetes = ReactNativeHost::class.java.getDeclaredMethod("getPackages")
                .apply { isAccessible = true }.invoke(app.reactNativeHost) as List<ReactPackage>
            paso("MainApplication.reactNativeHost", paquetes.map { it::class.simpleName })

            // A device has an id; Robolectric's has none until one is set.
            Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
            // A plain FragmentActivity hosts the launch intent, the card view and goBack.
            val anfitrion = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            // Each call into a JavaScript module goes to a proxy that prints its arguments and
            // returns null, so events the native side emits become visible output.
            val js = object : BridgeReactContext(app) {
                @Suppress("UNCHECKED_CAST")
                override fun <T : JavaScriptModule> getJSModule(jsInterface: Class<T>): T =
                    Proxy.newProxyInstance(jsInterface.classLoader, arrayOf(jsInterface)) { _, _, args ->
                        paso("JavaScript receives", args.toList()); null
                    } as T
            }
            js.onHostResume(anfitrion)
            val propios = paquetes.filter { it !is MainReactPackage }
            // associateBy keys by name, so a later module with a duplicate name would replace an
            // earlier one.
            val modulos = propios.flatMap { it.createNativeModules(js) }.associateBy { it.name }
            val vistas = propios.flatMap { it.createViewManagers(js) }.associateBy { it.name }
            paso("Native modules and views", modulos.keys + vistas.keys)

            (modulos.getValue("SeldatroAttendanceModule") as SeldatroAttendanceModule).launchAttendance(
                "#1565C0", "#455A64", "#00897B", "#FFFFFF", "#212121", "#121212", false, false,
                sso.url(), asistencia.url(), "ext-pilar", "pilar", "es", false)
            // launchAttendance starts MainActivity through the host. Robolectric doesn't start it,
            // so the intent is taken from the shadow and the activity is built by hand.
            val intent = shadowOf(anfitrion).nextStartedActivity
            val asistenciaUi = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
            // Waits for the topic name added above to be shown.
            esperar { textos(asistenciaUi.get().window.decorView).contains("Álgebra") }
            paso("launchAttendance: MainActivity shows", textos(asistenciaUi.get().window.decorView))
            asistenciaUi.pause().stop()
            // The earlier Retrofit setting is restored before the card view runs; the call in
            // finally repeats it.
            RetrofitEnHiloPrincipal.quitar(previo)

            val manager = vistas.getValue("SeldatroCDUView") as CDUViewManager
            val props = JavaOnlyMap.of(
                "primaryColor", "#1565C0", "secondaryColor", "#2E7D32", "terciaryColor", "#F9A825",
                "general1Color", "#212121", "general2Color", "#757575", "general3Color", "#BDBDBD",
                "whiteColor", "#FFFFFF", "statusGreenColor", "#43A047", "colorBackground", "#FAFAFA",
                "urlBackend", carne.url(), "tokens", JavaOnlyArray.of("ext-pilar"), "userId", "pilar",
                "moreInfoUrl", "https://example.org/carne", "width", 1080, "height", 1920, "left", 0, "top", 0)
            // The number 21 given here as the view's tag is passed again as the argument of
            // command 1.
            val vista = manager.createView(21, ThemedReactContext(js, anfitrion), ReactStylesDiffMap(props), null, null)
            // The view is attached to the host window so isShown is true and textos can read it.
            anfitrion.setContentView(vista)
            manager.receiveCommand(vista, "1", JavaOnlyArray.of(21))
            esperar { textos(vista).contains("Pilar Ruiz") }
            paso("SeldatroCDUView create: the card view shows", textos(vista))

            (modulos.getValue("GoBackSdk") as GoBackSdk).goBack()
            paso("goBack: host activity finishing", anfitrion.isFinishing)
            (modulos.getValue("SeldatroAttendanceModule") as SeldatroAttendanceModule).cerrarSesion()
            // Prints none if the shared session helper is null after cerrarSesion.
            paso("cerrarSesion: attendance session left", CommonsAuth.authSessionHelper ?: "none")
        } finally {
            RetrofitEnHiloPrincipal.quitar(previo)
            // Stops all three servers even when a step fails.
            listOf(sso::stop, asistencia::stop, carne::stop).forEach { it() }
        }
    }
}
