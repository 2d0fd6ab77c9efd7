package es.seldatro.android.asistencia.ui

import android.Manifest
import android.app.AlertDialog
import android.app.Application
import android.app.DatePickerDialog
import android.app.Dialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.bluetooth.BluetoothAdapter
import android.location.Location
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.CheckBox
import android.widget.ListView
import android.widget.TextView
import androidx.core.view.children
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.textfield.TextInputLayout
import es.seldatro.android.asistencia.R
import es.seldatro.android.asistencia.ui.main.MainActivity
import es.seldatro.android.asistencia.viewmodel.LocationViewModel
import es.seldatro.android.commons.design.DesignSettingsActivity
import es.seldatro.android.commons.network.auth.CommonsAuth
import java.time.Duration
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubs.AttendanceServer

/** Teacher jobs of the attendance module, each started as JavaScript starts it: launchAttendance. */
@RunWith(RobolectricTestRunner::class)
class AsistenciaProfesorTest : PantallasAsistenciaBase() {

    /** Launch, device registered with the backend, params, teacher routed to the agenda. */
    @Test
    fun profesorLlegaALaAgenda() {
        asistencia.setParam("needPrivacyAcceptance", "false")
        val a = lanzar("prof")
        esperar({ destino(a) == R.id.navigation_auto }) { Navigation.findNavController(a, R.id.nav_host_fragment).currentDestination }
        assertEquals(1, asistencia.calls("addMember"))
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.nav_view).visibility)
    }

    /** The day's agenda lists the synced topic; the arrows move the day and back. */
    @Test
    fun agendaDelDiaConFlechas() {
        val a = agendaConAlgebra()
        esperar({ texto(a, "Álgebra") != null }) { destino(a) }
        val fecha = a.findViewById<TextView>(R.id.textViewFecha)
        val hoy = fecha.text.toString()
        a.findViewById<View>(R.id.imageViewAdelantarDia).performClick()
        esperar({ fecha.text.toString() != hoy }) { fecha.text }
        a.findViewById<View>(R.id.imageViewAtrasarDia).performClick()
        esperar({ fecha.text.toString() == hoy && texto(a, "Álgebra") != null }) { fecha.text }
        assertTrue(asistencia.calls("getTopics") >= 1)
    }

    /** The terms are shown first; accepting them is sent and leads on to the agenda. */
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

    /** cerrarSesion from JavaScript leaves no session behind. */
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

    /** The debug menu opens the design settings with the "uxxi" flavour. */
    @Test
    fun menuDebugAbreAjustesDeDiseno() {
        asistencia.setParam("needPrivacyAcceptance", "false")
        val a = lanzar("prof")
        shadowOf(a).clickMenuItem(R.id.menu_debug)
        val intent = shadowOf(a).nextStartedActivity
        assertEquals(DesignSettingsActivity::class.java.name, intent.component!!.className)
        assertEquals("uxxi", intent.getStringExtra("flavor"))
    }
    /** The hidden swipe button (Asistir, Editar, Reabrir...) of the agenda's row for this activity. */
    private fun botonFila(a: MainActivity, boton: Int, actividad: String = "Álgebra") =
        a.findViewById<RecyclerView>(R.id.recyclerViewTopics).children.first { fila ->
            ArrayList<View>().also { fila.findViewsWithText(it, actividad, View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty()
        }.findViewById<View>(boton).performClick()

    /** The accept button of the info sheet, once it is the dialog shown last (a loading dialog may come first). */
    private fun aceptarAviso() {
        esperar({ ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<View>(R.id.aceptar_button) != null }) {
            ShadowDialog.getLatestDialog()
        }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.aceptar_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Agenda → Asistir → welcome → notes → confirm; the device's location comes from the project's
     * own LocationViewModel, handed a fix as the fused provider would. Returns on the running event.
     */
    private fun abrirEvento(a: MainActivity, actividad: String = "Álgebra") {
        esperar({ texto(a, actividad) != null }) { destino(a) }
        botonFila(a, R.id.button_topic_asistencia, actividad)
        esperar({ destino(a) == R.id.navigation_bienvenida_profesor }) { destino(a) }
        // A quick second tap comes when the first has already navigated on.
        repeat(2) { a.findViewById<View>(R.id.id_button_iniciar_asistencia_manual).performClick() }
        esperar({ destino(a) == R.id.navigation_notas_profesor }) { destino(a) }
        a.findViewById<TextView>(R.id.textInputNotasAsistencia).text = "Aula 3"
        a.findViewById<View>(R.id.id_button_continuar_notas).performClick()
        confirmarEvento(a)
    }

    /** Confirms the new event; the fix arrives through the project's own LocationViewModel. */
    private fun confirmarEvento(a: MainActivity) {
        esperar({ destino(a) == R.id.navigation_confirmacion_evento }) { destino(a) }
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.BLUETOOTH_CONNECT)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        a.findViewById<View>(R.id.id_button_crear_evento).performClick()
        ViewModelProvider(a)[LocationViewModel::class.java].setLocation(Location("fused").apply { latitude = 40.4; longitude = -3.7 })
        esperar({ destino(a) == R.id.navigation_evento_asistencia }) { destino(a) }
    }

    /** The teacher opens the event: 6-digit code, BLE emission, polling, countdown and close at expiry. */
    @Test
    fun profesorAbreEventoQueSeCierraAlCaducar() {
        val a = agendaConAlgebra()
        abrirEvento(a)
        assertEquals(1, asistencia.calls("openEvent"))
        assertTrue(a.findViewById<TextView>(R.id.id_textView_codigo_asistencia).text.matches(Regex("\\d{6}")))
        assertEquals("Emitiendo por Bluetooth", a.findViewById<TextView>(R.id.id_textView_ayuda_transmision_ble).text.toString())
        val consultas = asistencia.calls("getEvent")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16))
        esperar({ asistencia.calls("getEvent") > consultas }) { asistencia.calls("getEvent") }
        assertTrue(a.findViewById<TextView>(R.id.id_textView_tiempo_restante_evento).text.startsWith("0:1"))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(15))
        esperar({ destino(a) == R.id.navigation_fin_evento }) { destino(a) }
        // The countdown's end and a poll that finds the event expired may both ask to close it.
        assertTrue(asistencia.calls("closeEvent") >= 1)
    }

    private fun agendaConAlgebra(): MainActivity {
        asistencia.setParam("needPrivacyAcceptance", "false")
        asistencia.addTopic("t1", "Álgebra", "prof")
        asistencia.addTimetable("t1", "00:00", "23:59", "L,M,X,J,V,S,D")
        return lanzar("prof")
    }

    /**
     * An attendee registered by hand (signUp MANUAL) in the event in course, reopened after
     * another event was created, shows in the list beside the enrolled.
     */
    @Test
    fun registroManualYListaDeAsistentes() {
        asistencia.addMember("luis", "Luis", "Mora", AttendanceServer.ATTENDEE, "12345678Z")
        asistencia.addTopic("t2", "Física I", "prof")
        asistencia.addTimetable("t2", "00:00", "23:59", "L,M,X,J,V,S,D")
        val a = agendaConAlgebra()
        asistencia.addEnrollment("t1", "alu")
        asistencia.addEnrollment("t1", "luis")
        abrirEvento(a)
        cerrarEvento(a)
        abrirEvento(a, "Física")
        cerrarEvento(a)
        reabrirEvento(a)
        // Left while the event query made every 15 s is on its way.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15))
        a.findViewById<View>(R.id.id_button_marcaje_manual).performClick()
        esperar({ destino(a) == R.id.navigation_asistencia_manual_alumno }) { destino(a) }
        a.findViewById<TextView>(R.id.text_documento_manual).text = "12345678Z"
        a.findViewById<View>(R.id.buttonAsistenciaAlumnoManual).performClick()
        aceptarAviso()
        a.onBackPressedDispatcher.onBackPressed()
        esperar({ destino(a) == R.id.navigation_evento_asistencia }) { destino(a) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16))
        val asistentes = a.findViewById<TextView>(R.id.id_textView_numero_asistentes_evento)
        esperar({ asistentes.text.startsWith("1 ") }) { asistentes.text }
        asistentes.performClick()
        esperar({ destino(a) == R.id.navigation_asistentes_evento && texto(a, "Mora") != null && texto(a, "Gil") != null }) { destino(a) }
        assertEquals(1, asistencia.calls("getEnrollments"))
        assertEquals(1, asistencia.calls("getAttendances"))
    }

    /** Finalizar on the running event, then Aceptar on its end screen; returns the activity named there, back on the agenda. */
    private fun cerrarEvento(a: MainActivity): String {
        a.findViewById<View>(R.id.id_button_finalizar_evento).performClick()
        aceptarAviso()
        esperar({ destino(a) == R.id.navigation_fin_evento }) { destino(a) }
        val actividad = a.findViewById<TextView>(R.id.id_textView_nombre_actividad_fin_evento).text.toString()
        a.findViewById<View>(R.id.id_button_aceptar_fin_evento).performClick()
        esperar({ destino(a) == R.id.navigation_auto && texto(a, "Álgebra") != null }) { destino(a) }
        return actividad
    }

    /** Reabrir on Álgebra's agenda row, confirmed on the reopening screen; returns on the running event. */
    private fun reabrirEvento(a: MainActivity) {
        botonFila(a, R.id.button_topic_reabrir)
        esperar({ destino(a) == R.id.reaperturaEventoFragment }) { destino(a) }
        a.findViewById<View>(R.id.id_button_reabrir_evento).performClick()
        esperar({ destino(a) == R.id.navigation_evento_asistencia }) { destino(a) }
    }

    /** Finalizar closes the event; from the agenda the teacher reopens it. */
    @Test
    fun cierraYReabreEvento() {
        val a = agendaConAlgebra()
        abrirEvento(a)
        assertEquals("Álgebra", cerrarEvento(a))
        // Today's slot with the teacher's record in the reopening window, topics editable: Editar and Reabrir only.
        val fila = a.findViewById<RecyclerView>(R.id.recyclerViewTopics).getChildAt(0)
        assertEquals(listOf(View.GONE, View.VISIBLE, View.VISIBLE, View.GONE), listOf(R.id.button_topic_asistencia,
            R.id.button_topic_editar, R.id.button_topic_reabrir, R.id.button_topic_consultar).map { fila.findViewById<View>(it).visibility })
        reabrirEvento(a)
        assertEquals(1, asistencia.calls("closeEvent"))
        assertEquals(1, asistencia.calls("reopenEvent"))
    }
    private fun pestana(a: MainActivity, id: Int) {
        a.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = id
        esperar({ destino(a) == id }) { destino(a) }
    }

    /** A manual event on a topic the teacher names there and then (addTopic), then opened. */
    @Test
    fun eventoManualConActividadNueva() {
        asistencia.setParam("needPrivacyAcceptance", "false")
        val a = lanzar("prof")
        esperar({ destino(a) == R.id.navigation_auto }) { destino(a) }
        pestana(a, R.id.navigation_bienvenida_organizador_manual)
        repeat(2) { a.findViewById<View>(R.id.id_button_iniciar_asistencia_manual).performClick() }
        esperar({ destino(a) == R.id.navigation_manual }) { destino(a) }
        val actividades = a.findViewById<AutoCompleteTextView>(R.id.autoCompleteTextViewActividades)
        esperar({ actividades.adapter != null }) { actividades.adapter }
        // The drop-down's click on its first row, the "new activity" header (no popup window here).
        actividades.onItemClickListener.onItemClick(ListView(a).apply { adapter = actividades.adapter }, null, 0, 0)
        shadowOf(Looper.getMainLooper()).idle()
        val hoja = ShadowDialog.getLatestDialog()
        hoja.findViewById<TextInputLayout>(R.id.input_text_layout).editText!!.setText("Tutoría")
        hoja.findViewById<View>(R.id.aceptar_button).performClick()
        a.findViewById<View>(R.id.buttonAsistenciaManual).performClick()
        // Back from the confirmation, Asistir again takes the topic just created.
        esperar({ destino(a) == R.id.navigation_confirmacion_evento }) { destino(a) }
        a.onBackPressedDispatcher.onBackPressed()
        esperar({ destino(a) == R.id.navigation_manual }) { destino(a) }
        a.findViewById<View>(R.id.buttonAsistenciaManual).performClick()
        confirmarEvento(a)
        assertEquals(1, asistencia.calls("addTopic"))
        assertEquals("Tutoría", a.findViewById<TextView>(R.id.id_textView_titulo_nuevo_evento).text.toString())
    }

    /** The opened event is in the history; its summary shows the topic and the notes. */
    @Test
    fun historialYResumen() {
        val a = agendaConAlgebra()
        abrirEvento(a)
        pestana(a, R.id.navigation_history)
        val lista = a.findViewById<RecyclerView>(R.id.id_lista_historicos)
        esperar({ lista.childCount == 1 && texto(a, "Álgebra") != null }) { lista.childCount }
        lista.getChildAt(0).performClick()
        esperar({ destino(a) == R.id.navigation_resumen }) { destino(a) }
        assertEquals("Álgebra", a.findViewById<TextView>(R.id.id_tv_asignatura).text.toString())
        assertEquals("Aula 3", a.findViewById<TextView>(R.id.id_et_observaciones_resumen).text.toString())
    }
    /** Opens a picker chain by tapping the field, then sets and accepts each dialog in turn. */
    private fun elegir(a: MainActivity, campo: Int, vararg fija: (Dialog) -> Unit) {
        a.findViewById<View>(campo).performClick()
        for (f in fija) {
            shadowOf(Looper.getMainLooper()).idle()
            val dialogo = ShadowDialog.getLatestDialog() as AlertDialog
            f(dialogo)
            dialogo.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun hora(h: Int, m: Int): (Dialog) -> Unit = { (it as TimePickerDialog).updateTime(h, m) }

    /** The timetable row whose hours start so. */
    private fun filaHorario(a: MainActivity, inicio: String) = a.findViewById<RecyclerView?>(R.id.recyclerViewSuceso)?.children.orEmpty()
        .firstOrNull { it.findViewById<TextView?>(R.id.textViewSucesoIntervaloHoras)?.text?.startsWith(inicio) == true }

    private fun guardarSuceso(a: MainActivity) {
        shadowOf(a).clickMenuItem(R.id.action_guardar_suceso)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The teacher edits the topic's dates, adds a time slot (refused while it clashes), edits
     * one and deletes another; back on the agenda the edits go up with setTopics.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp") // a phone's height: the slot list sits below the topic's fields
    fun horarioSeEditaYSeEnvia() {
        asistencia.setParam("needPrivacyAcceptance", "false")
        asistencia.addTopic("t1", "Álgebra", "prof")
        asistencia.addTimetable("t1", "09:00", "10:00", "L,M,X,J,V,S,D")
        val a = lanzar("prof")
        esperar({ texto(a, "09:00 - 10:00") != null }) { destino(a) }
        botonFila(a, R.id.button_topic_editar)
        esperar({ destino(a) == R.id.navigation_timetable && filaHorario(a, "09:00") != null }) { destino(a) }

        val fin = LocalDate.now().plusDays(90)
        elegir(a, R.id.id_et_fecha_inicio_agenda, {}, { (it as DatePickerDialog).updateDate(fin.year, fin.monthValue - 1, fin.dayOfMonth) })
        assertEquals(fin.format(DateTimeFormatter.ofPattern("dd/MM/yyyy")), a.findViewById<TextView>(R.id.id_et_fecha_fin_agenda).text.toString())

        a.findViewById<View>(R.id.id_image_add_timetable).performClick()
        esperar({ destino(a) == R.id.navigation_suceso }) { destino(a) }
        for (dia in listOf(R.id.checkBoxSucesoMartes, R.id.checkBoxSucesoMiercoles, R.id.checkBoxSucesoJueves,
                R.id.checkBoxSucesoViernes, R.id.checkBoxSucesoSabado, R.id.checkBoxSucesoDomingo)) {
            a.findViewById<CheckBox>(dia).isChecked = true
        }
        elegir(a, R.id.id_et_hora_inicio_suceso, hora(9, 30), hora(10, 30))
        guardarSuceso(a)
        val aviso = ShadowDialog.getLatestDialog()
        assertTrue(aviso.findViewById<TextView>(R.id.tv_error_text).text.endsWith("'Álgebra'"))
        aviso.findViewById<View>(R.id.iv_cerrar_dialog).performClick()
        elegir(a, R.id.id_et_hora_inicio_suceso, hora(11, 0), hora(12, 0))
        guardarSuceso(a)
        esperar({ destino(a) == R.id.navigation_timetable && filaHorario(a, "11:00") != null }) { destino(a) }

        filaHorario(a, "09:00")!!.performClick()
        esperar({ destino(a) == R.id.navigation_suceso }) { destino(a) }
        elegir(a, R.id.id_et_hora_inicio_suceso, hora(12, 0), hora(13, 0))
        guardarSuceso(a)
        esperar({ destino(a) == R.id.navigation_timetable && filaHorario(a, "12:00") != null }) { destino(a) }

        filaHorario(a, "11:00")!!.findViewById<View>(R.id.imageViewOpcionesSuceso).performClick()
        val menu = shadowOf(ApplicationProvider.getApplicationContext<Application>()).latestPopupWindow.contentView
        (menu as? ListView ?: (menu as ViewGroup).children.filterIsInstance<ListView>().first()).performItemClick(null, 0, 0)
        esperar({ filaHorario(a, "11:00") == null && filaHorario(a, "12:00") != null }) { destino(a) }

        a.onBackPressedDispatcher.onBackPressed()
        // The agenda reads the local edits at once; the push to the backend follows in the background.
        esperar({ destino(a) == R.id.navigation_auto && texto(a, "12:00 - 13:00") != null && asistencia.calls("setTopics") > 0 }) { destino(a) }
        assertEquals(1, asistencia.calls("setTopics"))
        assertNull(texto(a, "11:00"))
    }
}
