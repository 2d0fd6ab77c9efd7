/*
 * Drives MainActivity as the student alu through each way of signing an attendance, against the
 * backend run by the inherited asistencia stub. setUp gives the stub the teacher's token, turns
 * off the privacy, note and location-IP steps, and adds topic t1. http then plays the teacher and
 * opens an event whose code the student uses. Each signing test launches to the welcome screen,
 * picks a route (typed code or link, QR, or BLE beacon) and runs that route's steps inside
 * elegirYFirmarHastaRecibo, which ends on the receipt with exactly one signUp. The result is then
 * read back from the backend as type, mode and note.
 */
package es.seldatro.android.asistencia.ui

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import com.google.mlkit.vision.barcode.Barcode
import es.seldatro.android.asistencia.R
import es.seldatro.android.asistencia.modelo.EventInfoBase
import es.seldatro.android.asistencia.modelo.ble.BeaconUserData
import es.seldatro.android.asistencia.ui.auto.AttendanceNotesDialogFragment
import es.seldatro.android.asistencia.ui.main.MainActivity
import es.seldatro.android.asistencia.ui.scanner.CameraXLivePreviewFragment
import es.seldatro.android.asistencia.viewmodel.AsistenciaAutoViewModel
import es.seldatro.android.asistencia.viewmodel.ViewModelFactory
import es.seldatro.android.commons.utils.livedata.Status
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.lang.reflect.Proxy
import java.net.HttpURLConnection
import java.net.URL
import org.altbeacon.beacon.Beacon
import org.altbeacon.beacon.Identifier
import org.altbeacon.beacon.BeaconManager
import org.altbeacon.beacon.Region
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Student jobs, each started as JavaScript starts it: launchAttendance with a non-organiser. */
@RunWith(RobolectricTestRunner::class)
class AsistenciaAlumnoTest : PantallasAsistenciaBase() {

    /**
     * Application context used to grant permissions and to reach the Location and Bluetooth
     * shadows.
     */
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Before
    fun setUp() {
        // setUp runs before each test, so every test starts with the teacher's session, these
        // params and topic t1.
        asistencia.acceptToken("tok-prof", "prof")
        asistencia.setParam("needPrivacyAcceptance", "false")
        asistencia.setParam("attendance.note.visible", "false")
        // With these params off, the flow goes straight from welcome to the route's screens
        // without privacy, note or location-IP steps.
        asistencia.setParam("attendance.location_ip.enabled", "false")
        asistencia.addTopic("t1", "Álgebra", "prof")
    }

    /** The teacher's side through the backend: opens an event of t1 and returns it (eventId, code). */
    private fun http(metodo: String, ruta: String, cuerpo: String? = null): JsonNode {
        // Every request goes to the stub's base URL with the teacher's bearer token, so backend
        // calls made here count as the teacher's.
        val c = URL(asistencia.url() + ruta).openConnection() as HttpURLConnection
        c.requestMethod = metodo
        c.setRequestProperty("authorization", "Bearer tok-prof")
        c.setRequestProperty("Content-Type", "application/json")
        // The body is written only when one is given; doOutput must be set before the output
        // stream is opened.
        if (cuerpo != null) c.apply { doOutput = true }.outputStream.use { it.write(cuerpo.toByteArray()) }
        // Reading the input stream sends the request, and an error status makes HttpURLConnection
        // throw rather than return JSON.
        return ObjectMapper().readTree(c.inputStream)
    }

    /**
     * The teacher opens an event on t1 here; its eventId and code feed the student's steps.
     */
    private fun abrirEvento() = http("POST", "openEvent", """{"topicId":"t1"}""")

    /** alu's attendance as the backend stored it: "type mode note". */
    private fun asistenciaDeAlu(eventId: String) =
        http("GET", "getAttendances/$eventId").single { it["member"]["username"].asText() == "alu" }
            .let { "${it["attendanceType"].asText()} ${it["mode"].asText()} ${it["attendanceNote"].asText()}" }

    /**
     * Launches as alu and waits until the assistant's welcome screen is the current destination.
     */
    private fun lanzar(): MainActivity {
        val a = lanzar("alu")
        esperar({ destino(a) == R.id.navigation_bienvenida_asistente }) { destino(a) }
        return a
    }

    /**
     * The nav host's primary navigation fragment is the screen shown now; both !! fail at once if
     * there is no host or no screen.
     */
    private fun pantalla(a: MainActivity): Fragment =
        a.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!

    /**
     * Clicks the view with this id on the current screen; the call fails if that view is not
     * there.
     */
    private fun pulsar(a: MainActivity, id: Int) = a.findViewById<View>(id).performClick()

    /** From the welcome's option to the signed receipt, through confirm's Asistir. */
    private fun elegirYFirmarHastaRecibo(a: MainActivity, opcion: Int, mientras: () -> Unit) {
        // The option chosen on the welcome screen picks the route, and Iniciar follows it.
        pulsar(a, opcion)
        pulsar(a, R.id.id_button_iniciar_asistencia_alumno)
        // The route's own screen steps run here and must end by leading to the confirm screen.
        mientras()
        esperar({ destino(a) == R.id.navigation_confirmar_asistencia_asistente }) { destino(a) }
        pulsar(a, R.id.id_button_asistir_alumno)
        esperar({ destino(a) == R.id.navigation_fin_asistencia_asistente }) { destino(a) }
        assertEquals("Álgebra", a.findViewById<TextView>(R.id.id_textView_nombre_actividad_asistencia_alumno).text.toString())
        // Exactly one signUp across the whole test, so any attempt the screen refused sent
        // nothing.
        assertEquals(1, asistencia.calls("signUp"))
    }

    /** A malformed code is refused on the screen; a link carrying the code signs (remote mode). */
    @Test
    fun firmaPorCodigoOEnlace() {
        val evento = abrirEvento()
        val a = lanzar()
        elegirYFirmarHastaRecibo(a, R.id.rb_online_attendance) {
            esperar({ destino(a) == R.id.navigation_codigo_asistencia })
            val campo = a.findViewById<EditText>(R.id.id_editText_codigo_asistencia)
            // A code with a letter in it is refused before any backend call.
            campo.setText("12a456")
            pulsar(a, R.id.id_button_verificar_codigo)
            // The main looper is idled so that any navigation the click posted would already have
            // happened before the checks.
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(R.id.navigation_codigo_asistencia, destino(a))
            // No getEvent call shows that the check happened on the screen only.
            assertEquals(0, asistencia.calls("getEvent"))
            // A link whose code query parameter holds the event's code is accepted as the code.
            campo.setText("https://uni.es/asistencia?code=" + evento["code"].asText())
            pulsar(a, R.id.id_button_verificar_codigo)
        }
        // The online route stores type NORMAL with mode DISTANCE and no note.
        assertEquals("NORMAL DISTANCE null", asistenciaDeAlu(evento["eventId"].asText()))
    }

    /** The code the scanner reads goes from the camera screen to the signed attendance, as QR. */
    @Test
    fun firmaPorQR() {
        val evento = abrirEvento()
        // The camera permission is granted before launch, so the camera screen opens without a
        // permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val a = lanzar()
        elegirYFirmarHastaRecibo(a, R.id.rb_qrcode_attendance) {
            esperar({ destino(a) == R.id.cameraXLivePreviewFragment })
            // A dynamic proxy implements the interface named here; the call named zzc returns the
            // event's code and every other call returns null.
            val leido = Proxy.newProxyInstance(javaClass.classLoader,
                arrayOf(Class.forName("com.google.mlkit.vision.barcode.internal.zzj"))) { _, m, _ ->
                if (m.name == "zzc") evento["code"].asText() else null
            }
            // Barcode's only public constructor wraps the proxy; single() fails if there is not
            // exactly one constructor.
            val codigo = Barcode::class.java.constructors.single().newInstance(leido) as Barcode
            (pantalla(a) as CameraXLivePreviewFragment).onBarcodesReaded(listOf(codigo))
        }
        // The scanner route stores type QR with mode ON_SITE.
        assertEquals("QR ON_SITE null", asistenciaDeAlu(evento["eventId"].asText()))
    }

    private fun permitirBusquedaBLE(encendido: Boolean) {
        // All Bluetooth and location permissions are granted so the BLE screen can start scanning
        // without prompts.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // The GPS provider is switched on in the shadow, and the caller chooses whether the
        // adapter is on.
        shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(encendido)
    }

    /** The BLE search's states: Bluetooth off (asks to turn it on), then a search that finds nothing. */
    @Test
    fun busquedaBLEApagadaYSinResultados() {
        // A one-second search lets the search finish within the test.
        asistencia.setParam("attendance.ble.seconds", "1")
        permitirBusquedaBLE(false)
        val a = lanzar()
        // With no option picked, Iniciar leads to the BLE reading screen.
        pulsar(a, R.id.id_button_iniciar_asistencia_alumno)
        esperar({ destino(a) == R.id.navigation_lectura_BLE })
        val estado = a.findViewById<TextView>(R.id.id_textView_estado_ble_alumno)
        val botonCodigo = a.findViewById<View>(R.id.id_button_codigo_asistencia)
        // With the adapter off, the screen shows the error and offers the code button as the other
        // way in.
        assertEquals(a.getString(R.string.error_ble_no_activo_recepcion), estado.text.toString())
        assertEquals(View.VISIBLE, botonCodigo.visibility)
        // The user accepts the system's request to turn Bluetooth on.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        // Hands RESULT_OK back to the enable-Bluetooth request the screen started, as if the user
        // had accepted it.
        shadowOf(a).receiveResult(shadowOf(a).nextStartedActivityForResult.intent, Activity.RESULT_OK, null)
        // The search starts, then ends with no beacon found; the code button stays visible and the
        // screen does not move on.
        esperar({ estado.text.toString() == a.getString(R.string.buscando_eventos_ble) }) { estado.text }
        esperar({ estado.text.toString() == a.getString(R.string.busqueda_eventos_finalizada) }) { estado.text }
        assertEquals(View.VISIBLE, botonCodigo.visibility)
        assertEquals(R.id.navigation_lectura_BLE, destino(a))
    }

    /** A beacon the ranging reports, carrying the open event's code, leads to the signed attendance; one with bad data is logged. */
    @Test
    fun firmaPorBeacon() {
        val evento = abrirEvento()
        // Two seconds of search leave room for the two batches of beacons sent below.
        asistencia.setParam("attendance.ble.seconds", "2")
        permitirBusquedaBLE(true)
        val a = lanzar()
        elegirYFirmarHastaRecibo(a, R.id.rb_ble_attendance) {
            esperar({ destino(a) == R.id.navigation_lectura_BLE })
            // With the adapter already on, the screen is searching as soon as it opens.
            assertEquals(a.getString(R.string.buscando_eventos_ble),
                a.findViewById<TextView>(R.id.id_textView_estado_ble_alumno).text.toString())
            // Identifiers as the teacher's BLEEmisorBeaconViewModel emits them for the code, 2 bytes each as the
            // layout sends them (a code ending in 00 has the minor "0x00").
            val emitido = BeaconUserData("60e6d840-7d1f-40be-8d06-ecbf8cda7d07", evento["code"].asInt())
            // Major and minor are parsed as 2-byte identifiers, matching how the emitter sends
            // them.
            val beacon = Beacon.Builder().setIdentifiers(listOf(Identifier.parse(emitido.uuid),
                Identifier.parse(emitido.major, 2), Identifier.parse(emitido.minor, 2))).setRssi(-60).setTxPower(-59).build()
            // Bytes that are no code: the view model logs it through CrashLogger and goes on with the next beacon.
            val malo = Beacon.Builder().setId1(emitido.uuid).setId2("0xabcd").setId3("0xef00").setRssi(-60).setTxPower(-59).build()
            // A region with no identifiers set; ranging notifiers receive it along with the beacon
            // list.
            val region = Region("ibeacondatio", null, null, null)
            // The first batch after a start is dropped, as the ranging's first reading is.
            repeat(2) { BeaconManager.getInstanceForApplication(app).rangingNotifiers.forEach { it.didRangeBeaconsInRegion(listOf(malo, beacon), region) } }
        }
        // The beacon route stores type BLE with mode ON_SITE.
        assertEquals("BLE ON_SITE null", asistenciaDeAlu(evento["eventId"].asText()))
    }

    /**
     * With the activity as owner, repeated calls in one test return the same view model instance.
     */
    private fun autoViewModel(a: MainActivity) =
        ViewModelProvider(a, ViewModelFactory.getInstance(a.application)).get(AsistenciaAutoViewModel::class.java)

    /** The event the code names, made the one in course, as the code screen leaves it for confirm. */
    private fun eventoPorCodigo(a: MainActivity, codigo: String): EventInfoBase {
        val vm = autoViewModel(a)
        vm.eventoEnCursoObservable.observeForever { }  // a mediator: it follows the query only while observed
        // The code is checked against the backend, and the observable becomes SUCCESS once the
        // event is found.
        vm.verificarCodigoAsistencia(codigo)
        esperar({ vm.eventoEnCursoObservable.value?.status == Status.SUCCESS }) { vm.eventoEnCursoObservable.value?.message }
        // Marks the sign-up as made by code, as the code screen does before confirm.
        vm.establecerTipoRegistroEnEvento(AsistenciaAutoViewModel.TipoRegistroEnEvento.EVENTO_REGISTRO_CON_CODIGO)
        // Both !! fail if the query succeeded without an event.
        return vm.eventoEnCursoObservable.value!!.data!!
    }

    /** The student's own attendance shows in the day list, opens its summary, and shows in the calendar. */
    @Test
    fun listaDelDiaYCalendario() {
        val evento = abrirEvento()
        val a = lanzar()
        val vm = autoViewModel(a)
        // Signs straight through the view model, skipping the welcome and confirm screens.
        vm.asistirAsistenteAuto(eventoPorCodigo(a, evento["code"].asText()), null, null)
        // Waits for the sign-up to finish before the list is opened, so the day list has the new
        // attendance to show.
        esperar({ vm.registroAlumno.value?.status == Status.SUCCESS }) { vm.registroAlumno.value?.message }
        // Switching the bottom bar's tab opens the student's day list.
        a.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_alumno_auto
        esperar({ texto(a, "Álgebra") != null }) { destino(a) }
        // Tapping the card of the first row opens that attendance's summary.
        a.findViewById<RecyclerView>(R.id.recyclerViewTopics).getChildAt(0).findViewById<View>(R.id.card_view).performClick()
        esperar({ destino(a) == R.id.navigation_resumen }) { destino(a) }
        assertEquals("Álgebra", a.findViewById<TextView>(R.id.id_tv_asignatura).text.toString())
        // Back returns to the day list, which must still show the row.
        a.onBackPressedDispatcher.onBackPressed()
        esperar({ destino(a) == R.id.navigation_alumno_auto && texto(a, "Álgebra") != null }) { destino(a) }
        // The calendar icon opens the calendar, which also lists Álgebra.
        pulsar(a, R.id.imageViewCalendarAttendance)
        esperar({ destino(a) == R.id.navigation_calendario && texto(a, "Álgebra") != null }) { destino(a) }
    }

    /** Confirm's notes: required notes are asked for before signing, and go with the attendance. */
    @Test
    fun notasObligatoriasAntesDeFirmar() {
        // Notes are shown and required, but not for QR attendees, so the code route used here asks
        // for them.
        asistencia.setParam("attendance.note.visible", "true")
        asistencia.setParam("attendance.note.required", "true")
        asistencia.setParam("attendance.note.qr.attendee.enabled", "false")
        val evento = abrirEvento()
        val a = lanzar()
        eventoPorCodigo(a, evento["code"].asText())
        // Goes straight to confirm, since eventoPorCodigo has already set the event in course.
        Navigation.findNavController(a, R.id.nav_host_fragment).navigate(R.id.navigation_confirmar_asistencia_asistente)
        esperar({ a.findViewById<View>(R.id.id_button_asistir_alumno) != null })
        pulsar(a, R.id.id_button_asistir_alumno)
        // The notes sheet is tagged "dialog"; its view exists only once it has been created.
        esperar({ a.supportFragmentManager.findFragmentByTag("dialog")?.view != null })
        val hoja = a.supportFragmentManager.findFragmentByTag("dialog") as AttendanceNotesDialogFragment
        // Asistir with empty notes keeps the sheet open and shows the error, and nothing is signed
        // yet.
        hoja.requireView().findViewById<View>(R.id.buttonAsistir).performClick()
        assertEquals(View.VISIBLE, hoja.requireView().findViewById<View>(R.id.textView_error_notas_asistente).visibility)
        hoja.requireView().findViewById<EditText>(R.id.textInputNotasAsistencia).setText("Llegué tarde")
        hoja.requireView().findViewById<View>(R.id.buttonAsistir).performClick()
        esperar({ destino(a) == R.id.navigation_fin_asistencia_asistente }) { destino(a) }
        // The typed note is stored with the attendance, with type NORMAL and mode ON_SITE.
        assertEquals("NORMAL ON_SITE Llegué tarde", asistenciaDeAlu(evento["eventId"].asText()))
    }
}
