/*
 * Sets up one attendance test: the SSO and attendance servers from the stubs package, and three
 * users, organiser prof and students alu and alu2, known to both. It also builds a Repositorio
 * over the app database and an SSO session in CommonsAuth that the repository's backend client
 * uses. Call iniciar first, comoUsuario to switch users, and parar at the end to clear the session
 * and stop the servers. LiveData runs every task on the calling thread, while enHilo gives
 * database work one background thread. The waiting helpers poll until a result arrives or ten
 * seconds pass.
 */
package es.seldatro.android.asistencia

import android.content.Context
import android.os.Looper
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.TaskExecutor
import androidx.lifecycle.LiveData
import androidx.test.core.app.ApplicationProvider
import es.seldatro.android.asistencia.network.ClienteBackendAsistencia
import es.seldatro.android.asistencia.repositorio.Repositorio
import es.seldatro.android.asistencia.repositorio.RepositorioDB
import es.seldatro.android.asistencia.visor.VisorTopics
import es.seldatro.android.commons.core.interfaces.ILoginProvider
import es.seldatro.android.commons.network.ApiClientBase
import es.seldatro.android.commons.network.auth.CommonsAuth
import es.seldatro.android.commons.utils.livedata.Resource
import es.seldatro.android.commons.utils.livedata.Status
import es.seldatro.android.datiosso.data.network.ApiLoginClient
import es.seldatro.android.datiosso.data.network.helpers.SessionHelper
import es.seldatro.android.datiosso.data.network.tasks.async.SeldatroSSOAuthExtAsyncTask
import es.seldatro.android.datiosso.data.settings.SeldatroSSOSettings
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import org.robolectric.Shadows.shadowOf
import stubs.AttendanceServer
import stubs.SsoServer

/**
 * Test wiring: the SSO and attendance stand-ins on loopback, the auth of CommonsAttendance
 * (SeldatroSSOAuthExtAsyncTask over SessionHelper and ApiLoginClient) and the Repositorio with
 * its ClienteBackendAsistencia as MainActivity and ViewModelFactory build them.
 *
 * Retrofit only calls back on the main thread on a real device, so LiveData runs here as under
 * InstantTaskExecutorRule: every thread counts as the main one.
 */
class EntornoAsistencia {

    val sso = SsoServer(0)
    val asistencia = AttendanceServer(0)
    val contexto: Context = ApplicationProvider.getApplicationContext()
    lateinit var repositorio: Repositorio
    /**
     * One worker thread, so database work runs in submission order and never on the test thread.
     */
    private val hilo = Executors.newSingleThreadExecutor()

    fun iniciar(): EntornoAsistencia {
        // The delegate stays set until parar puts back the default by passing null.
        ArchTaskExecutor.getInstance().setDelegate(object : TaskExecutor() {
            override fun executeOnDiskIO(runnable: Runnable) = runnable.run()
            override fun postToMainThread(runnable: Runnable) = runnable.run()
            override fun isMainThread() = true
        })
        // Each user gets password pw, external token ext-<user> and a membership, organiser or
        // not.
        for ((usuario, nombre, organizador) in listOf(Triple("prof", "Pilar Ruiz", true),
                Triple("alu", "Ana Gil", false), Triple("alu2", "Luis Sanz", false))) {
            sso.addUser(usuario, "pw", nombre)
            sso.addExternalToken(usuario, "ext-$usuario")
            asistencia.addMember(usuario, nombre, organizador)
        }
        asistencia.setTokenResolver { sso.userOfAccessToken(it) }
        sso.start()
        asistencia.start()
        // The attendance url is stored before any session exists, because comoUsuario reads it
        // from AttendanceCommons for the backend client.
        AttendanceCommons.setExtenalServerUrl(asistencia.url())
        repositorio = Repositorio(RepositorioDB(contexto), VisorTopics())
        // Starts as prof, the organiser.
        return comoUsuario("prof")
    }

    fun parar() {
        // The helper is null if no session was ever opened, and then nothing is cleared.
        CommonsAuth.authSessionHelper?.cleanSession()
        sso.stop()
        asistencia.stop()
        hilo.shutdownNow()
        // Passing null restores the default executor for later tests.
        ArchTaskExecutor.getInstance().setDelegate(null)
    }

    /** Session of another user, as a new launchAttendance after cerrarSesion. */
    fun comoUsuario(usuario: String): EntornoAsistencia {
        // The previous user's session is cleared before the new one replaces it in CommonsAuth.
        CommonsAuth.authSessionHelper?.cleanSession()
        // The provider answers the token, user id and SSO url; its other getters throw
        // NotImplementedError if called.
        val proveedor = object : ILoginProvider {
            override fun getToken() = "ext-$usuario"
            override fun getUserId() = usuario
            override fun getExtenalServerUrl(serverId: Int) = sso.url()
            override fun getUserEmail() = throw NotImplementedError()
            override fun getUserDocument() = throw NotImplementedError()
            override fun getUserName() = throw NotImplementedError()
            override fun getNia() = throw NotImplementedError()
            override fun getRoles() = throw NotImplementedError()
        }
        val sesion = SessionHelper.Builder()
            .serviceURL(proveedor.getExtenalServerUrl(0))
            .loginProvider(proveedor)
            .settings(SeldatroSSOSettings(contexto))
            .build()
        val apiLogin = ApiLoginClient.Builder()
            .sessionHelper(sesion)
            .loggingLevel(ApiClientBase.LoggingLevel.BASIC)
            .build()
        // The auth task and session helper are shared statics, so the client built below uses this
        // user's session.
        CommonsAuth.authAsyncTask = SeldatroSSOAuthExtAsyncTask(contexto, sesion, apiLogin.noAuthClient, "")
        CommonsAuth.authSessionHelper = sesion
        // A new backend client is set on each switch so its calls carry the current session.
        repositorio.setClienteBackend(ClienteBackendAsistencia(CommonsAuth.authSessionHelper,
            AttendanceCommons.getExtenalServerUrl()))
        repositorio.setUserId(proveedor.getUserId())
        return this
    }

    /** Runs database work off the main thread, as the app does. */
    fun <T> enHilo(trabajo: () -> T): T = hilo.submit(Callable { trabajo() }).get()

    /** Waits until the observable leaves LOADING and returns its last value. */
    fun <T> esperar(observable: LiveData<Resource<T>>): Resource<T> = esperarValor(observable) {
        it.status != Status.LOADING
    }

    /**
     * Idles the main looper and reads the value every 10 ms until hecho accepts it or ten seconds
     * pass. On timeout the AssertionError shows the last status and message for a Resource, or
     * else the raw value.
     */
    fun <T> esperarValor(observable: LiveData<T>, hecho: (T) -> Boolean): T {
        val limite = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < limite) {
            shadowOf(Looper.getMainLooper()).idle()
            val valor = observable.value
            if (valor != null && hecho(valor)) return valor
            Thread.sleep(10)
        }
        val ultimo = observable.value
        throw AssertionError("Sin respuesta: " + if (ultimo is Resource<*>) "${ultimo.status} ${ultimo.message}" else ultimo)
    }

    /** Waits for a condition checked off the main thread, e.g. a row saved by a worker thread. */
    fun esperarQue(condicion: () -> Boolean) {
        val limite = System.currentTimeMillis() + 10_000
        // Each check runs on the worker thread, so it waits behind queued database work; the limit
        // is tested only after a failed check.
        while (!enHilo(condicion)) {
            if (System.currentTimeMillis() > limite) throw AssertionError("No se cumple la condición")
            Thread.sleep(20)
        }
    }
}
