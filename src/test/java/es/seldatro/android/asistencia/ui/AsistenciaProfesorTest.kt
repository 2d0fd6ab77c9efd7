package es.seldatro.android.asistencia.ui

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.navigation.Navigation
import androidx.test.core.app.ApplicationProvider
import com.facebook.react.bridge.BridgeReactContext
import com.facebook.react.bridge.ReactApplicationContext
import es.seldatro.android.asistencia.R
import es.seldatro.android.asistencia.ui.main.MainActivity
import es.seldatro.android.asistencia.viewmodel.ViewModelFactory
import es.seldatro.android.attendance.react.SeldatroAttendanceModule
import es.seldatro.android.attendance.react.SeldatroAttendancePackage
import es.seldatro.android.commons.design.DesignSettingsActivity
import es.seldatro.android.commons.network.auth.CommonsAuth
import java.util.concurrent.Executor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.AttendanceServer
import sun.misc.Unsafe
import stubs.SsoServer

/** Teacher jobs of the attendance module, each started as JavaScript starts it: launchAttendance. */
@RunWith(RobolectricTestRunner::class)
class AsistenciaProfesorTest {

    private val sso = SsoServer(0)
    private val asistencia = AttendanceServer(0)
    private lateinit var react: ReactApplicationContext
    private lateinit var modulo: SeldatroAttendanceModule
    private var controller: ActivityController<MainActivity>? = null
    private var previo: Executor? = null

    /**
     * On a device Retrofit calls back on the main thread, where the interactors' setValue needs to
     * run; on this JVM it calls back on OkHttp's threads. Its platform executor is swapped for one
     * posting to the main looper (a static final field, hence Unsafe).
     */
    private fun callbackRetrofit(ejecutor: Executor?): Executor? {
        val campo = Class.forName("retrofit2.Platform").getDeclaredField("callbackExecutor")
        val unsafe = Unsafe::class.java.getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null) as Unsafe
        val base = unsafe.staticFieldBase(campo)
        val offset = unsafe.staticFieldOffset(campo)
        return (unsafe.getObject(base, offset) as Executor?).also { unsafe.putObject(base, offset, ejecutor) }
    }

    @Before
    fun setUp() {
        // The factory keeps its repository (and Room database) for the process: a fresh one per test.
        previo = callbackRetrofit(Executor { Handler(Looper.getMainLooper()).post(it) })
        ViewModelFactory::class.java.getDeclaredField("mInstance").apply { isAccessible = true }.set(null, null)
        for ((usuario, nombre, organizador) in listOf(Triple("prof", "Pilar Ruiz", true), Triple("alu", "Ana Gil", false))) {
            sso.addUser(usuario, "pw", nombre)
            sso.addExternalToken(usuario, "ext-$usuario")
            asistencia.addMember(usuario, nombre, organizador)
        }
        asistencia.setTokenResolver { sso.userOfAccessToken(it) }
        sso.start()
        asistencia.start()
        react = BridgeReactContext(ApplicationProvider.getApplicationContext<Context>())
        react.onHostResume(Robolectric.buildActivity(Activity::class.java).setup().get())
        modulo = SeldatroAttendancePackage().createNativeModules(react).single() as SeldatroAttendanceModule
    }

    @After
    fun tearDown() {
        callbackRetrofit(previo)
        controller?.pause()?.stop()?.destroy()
        CommonsAuth.authSessionHelper?.cleanSession()
        sso.stop()
        asistencia.stop()
    }

    /** launchAttendance as JavaScript calls it, then MainActivity from the intent it started. */
    private fun lanzar(usuario: String): MainActivity {
        modulo.launchAttendance("#1565C0", "#455A64", "#00897B", "#FFFFFF", "#212121", "#121212", false, false,
            sso.url(), asistencia.url(), "ext-$usuario", usuario, "es", false)
        val intent = shadowOf(react.currentActivity).nextStartedActivity
        controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        return controller!!.get()
    }

    private fun esperar(condicion: () -> Boolean, detalle: () -> Any? = { null }) {
        val limite = System.currentTimeMillis() + 10_000
        while (!condicion()) {
            if (System.currentTimeMillis() > limite) throw AssertionError("No se cumple la condición: " + detalle())
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The shown TextView with this text, if any. */
    private fun texto(a: MainActivity, t: String): TextView? {
        val vistas = ArrayList<View>()
        a.window.decorView.findViewsWithText(vistas, t, View.FIND_VIEWS_WITH_TEXT)
        return vistas.filterIsInstance<TextView>().firstOrNull { it.isShown }
    }

    private fun destino(a: MainActivity) = Navigation.findNavController(a, R.id.nav_host_fragment).currentDestination?.id

    /** A1: launch, device registered with the backend, params, teacher routed to the agenda. */
    @Test
    fun profesorLlegaALaAgenda() {
        asistencia.setParam("needPrivacyAcceptance", "false")
        val a = lanzar("prof")
        esperar({ destino(a) == R.id.navigation_auto }) { Navigation.findNavController(a, R.id.nav_host_fragment).currentDestination }
        assertEquals(1, asistencia.calls("addMember"))
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.nav_view).visibility)
    }

    /** A4: the day's agenda lists the synced topic; the arrows move the day and back. */
    @Test
    fun agendaDelDiaConFlechas() {
        asistencia.setParam("needPrivacyAcceptance", "false")
        asistencia.addTopic("t1", "Álgebra", "prof")
        asistencia.addTimetable("t1", "00:00", "23:59", "L,M,X,J,V,S,D")
        val a = lanzar("prof")
        esperar({ texto(a, "Álgebra") != null }) { destino(a) }
        val fecha = a.findViewById<TextView>(R.id.textViewFecha)
        val hoy = fecha.text.toString()
        a.findViewById<View>(R.id.imageViewAdelantarDia).performClick()
        esperar({ fecha.text.toString() != hoy }) { fecha.text }
        a.findViewById<View>(R.id.imageViewAtrasarDia).performClick()
        esperar({ fecha.text.toString() == hoy && texto(a, "Álgebra") != null }) { fecha.text }
        assertTrue(asistencia.calls("getTopics") >= 1)
    }

    /** A2: the terms are shown first; accepting them is sent and leads on to the agenda. */
    @Test
    fun terminosSeAceptanYSigueALaAgenda() {
        val a = lanzar("prof")
        esperar({ destino(a) == R.id.terminosCondicionesFragment }) { destino(a) }
        val texto = a.findViewById<TextView>(R.id.tv_inicial_terminos_condiciones)
        esperar({ texto.text.contains("Tus datos de asistencia") }) { texto.text }
        a.findViewById<CheckBox>(R.id.check_terminos_condiciones).performClick()
        a.findViewById<View>(R.id.button_terminos_condiciones).performClick()
        esperar({ destino(a) == R.id.navigation_auto }) { destino(a) }
        assertEquals(1, asistencia.calls("addAcceptance"))
    }

    /** A17: cerrarSesion from JavaScript leaves no session behind. */
    @Test
    fun cerrarSesionNoDejaSesion() {
        asistencia.setParam("needPrivacyAcceptance", "false")
        val a = lanzar("prof")
        esperar({ destino(a) == R.id.navigation_auto }) { destino(a) }
        modulo.cerrarSesion()
        assertNull(CommonsAuth.authSessionHelper)
        assertNull(CommonsAuth.authAsyncTask)
        // Opened again without a launch, the module has no session to run on and closes.
        assertTrue(Robolectric.buildActivity(MainActivity::class.java).setup().get().isFinishing)
    }

    /** A18's entry: the debug menu opens the design settings with the "uxxi" flavour. */
    @Test
    fun menuDebugAbreAjustesDeDiseno() {
        asistencia.setParam("needPrivacyAcceptance", "false")
        val a = lanzar("prof")
        shadowOf(a).clickMenuItem(R.id.menu_debug)
        val intent = shadowOf(a).nextStartedActivity
        assertEquals(DesignSettingsActivity::class.java.name, intent.component!!.className)
        assertEquals("uxxi", intent.getStringExtra("flavor"))
    }
}
