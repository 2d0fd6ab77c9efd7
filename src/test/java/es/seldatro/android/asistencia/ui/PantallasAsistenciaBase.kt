/*
 * Gives every screen test a fresh start. iniciarPantallas sends Retrofit callbacks to the main
 * looper, drops the cached ViewModelFactory, registers both users on the SSO and attendance
 * servers and starts them, then builds the native module on a React context. A test calls lanzar
 * to get a running MainActivity, then esperar to pump the main looper until a condition holds, and
 * reads the screen through texto and destino. pararPantallas restores Retrofit's executor, tears
 * down the activity and the auth session, and stops both servers.
 */
package es.seldatro.android.asistencia.ui

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.view.View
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
import es.seldatro.android.commons.network.auth.CommonsAuth
import java.util.concurrent.Executor
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.AttendanceServer
import stubs.SsoServer

/**
 * What the attendance screens' tests share: the SSO and attendance stand-ins with a teacher (prof)
 * and a student (alu), the module on a React context whose current activity is a Robolectric
 * activity, and launchAttendance as JavaScript calls it.
 */
abstract class PantallasAsistenciaBase {

    /**
     * Both servers are built with port 0, and lanzar reads their addresses back through url().
     */
    protected val sso = SsoServer(0)
    protected val asistencia = AttendanceServer(0)
    protected lateinit var react: ReactApplicationContext
    protected lateinit var modulo: SeldatroAttendanceModule
    /**
     * Only lanzar sets it, so in a test that never launches it stays null and the ?. chain skips
     * the teardown.
     */
    private var controller: ActivityController<MainActivity>? = null
    /**
     * Holds the executor that poner replaced, so that pararPantallas can put it back.
     */
    private var previo: Executor? = null

    @Before
    fun iniciarPantallas() {
        // The factory keeps its repository (and Room database) for the process: a fresh one per test.
        previo = RetrofitEnHiloPrincipal.poner()
        // Sets the static field to null through reflection; without this, a later test would get
        // the previous test's instance.
        ViewModelFactory::class.java.getDeclaredField("mInstance").apply { isAccessible = true }.set(null, null)
        // prof is the organiser (true) and alu is not; both share the password "pw" and get the
        // external token "ext-<user>", the same string lanzar passes.
        for ((usuario, nombre, organizador) in listOf(Triple("prof", "Pilar Ruiz", true), Triple("alu", "Ana Gil", false))) {
            sso.addUser(usuario, "pw", nombre)
            sso.addExternalToken(usuario, "ext-$usuario")
            asistencia.addMember(usuario, nombre, organizador)
        }
        // The attendance server asks the SSO server which user an access token belongs to.
        asistencia.setTokenResolver { sso.userOfAccessToken(it) }
        sso.start()
        asistencia.start()
        react = BridgeReactContext(ApplicationProvider.getApplicationContext<Context>())
        // Resuming the host with a set-up plain Activity gives the React context a current
        // activity; lanzar reads the started intent from that activity.
        react.onHostResume(Robolectric.buildActivity(Activity::class.java).setup().get())
        // single() fails the setup unless the package creates exactly one native module.
        modulo = SeldatroAttendancePackage().createNativeModules(react).single() as SeldatroAttendanceModule
    }

    @After
    fun pararPantallas() {
        RetrofitEnHiloPrincipal.quitar(previo)
        controller?.pause()?.stop()?.destroy()
        CommonsAuth.authSessionHelper?.cleanSession()
        sso.stop()
        asistencia.stop()
    }

    /** launchAttendance as JavaScript calls it, then MainActivity from the intent it started. */
    protected fun lanzar(usuario: String): MainActivity {
        // Arguments in the order JavaScript passes them: six colour strings, two flags, the two
        // server URLs, the external token, the user, the language and a last flag.
        modulo.launchAttendance("#1565C0", "#455A64", "#00897B", "#FFFFFF", "#212121", "#121212", false, false,
            sso.url(), asistencia.url(), "ext-$usuario", usuario, "es", false)
        val intent = shadowOf(react.currentActivity).nextStartedActivity
        // setup() takes the activity through create, start and resume, so the intent's screen is
        // live before the caller checks it.
        controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        return controller!!.get()
    }

    /**
     * Polls for up to 10 seconds. Each round runs the pending main-looper tasks, where Retrofit
     * callbacks now land, and then sleeps 10 ms so the server threads can answer. On timeout, the
     * message carries detalle(), which is null by default.
     */
    protected fun esperar(condicion: () -> Boolean, detalle: () -> Any? = { null }) {
        val limite = System.currentTimeMillis() + 10_000
        while (!condicion()) {
            if (System.currentTimeMillis() > limite) throw AssertionError("No se cumple la condición: " + detalle())
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // One last idle runs any work posted while the condition was coming true.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The shown TextView with this text, if any. */
    protected fun texto(a: MainActivity, t: String): TextView? {
        val vistas = ArrayList<View>()
        // The match is a case-insensitive "contains", so a longer text that includes t also
        // matches; isShown then drops views that are hidden or sit under a hidden parent.
        a.window.decorView.findViewsWithText(vistas, t, View.FIND_VIEWS_WITH_TEXT)
        return vistas.filterIsInstance<TextView>().firstOrNull { it.isShown }
    }

    /**
     * This is null when the navigation controller has no current destination yet.
     */
    protected fun destino(a: MainActivity) = Navigation.findNavController(a, R.id.nav_host_fragment).currentDestination?.id
}
