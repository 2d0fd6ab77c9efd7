/*
 * Runs the attendance interactors against the SSO and attendance servers from the stubs package,
 * wired by EntornoAsistencia. Topic T1 meets 09:00–10:00 on L and X and has two enrolled students.
 * Each test builds an interactor on the shared Repositorio, starts it and waits through e.esperar
 * for its LiveData to leave LOADING, switching between the organiser prof and the students with
 * comoUsuario. The tests cover device registration and parameters, privacy acceptance with a token
 * refresh, topic download and upload of a new slot, the event lifecycle, expiry, topic creation
 * and history read from the database. Repository reads go through e.enHilo so they run on the
 * worker thread.
 */
package es.seldatro.android.asistencia

import android.database.sqlite.SQLiteDatabase
import es.seldatro.android.asistencia.interactor.CerrarEvento
import es.seldatro.android.asistencia.interactor.ConsultarAsistenciasEvento
import es.seldatro.android.asistencia.interactor.ConsultarEvento
import es.seldatro.android.asistencia.interactor.CrearNuevaActividad
import es.seldatro.android.asistencia.interactor.DoAddSuceso
import es.seldatro.android.asistencia.interactor.DoLoadAssistancesInDates
import es.seldatro.android.asistencia.interactor.DoLoadLastAssistances
import es.seldatro.android.asistencia.interactor.DoOpenEvent
import es.seldatro.android.asistencia.interactor.EnviarAceptacionPrivacidad
import es.seldatro.android.asistencia.interactor.EnviarAsistenciaAlBackend
import es.seldatro.android.asistencia.interactor.ReabrirEvento
import es.seldatro.android.asistencia.interactor.SincronizadorBackend
import es.seldatro.android.asistencia.interactor.SolicitarConfigBackend
import es.seldatro.android.asistencia.interactor.SolicitarPrivacidadBackend
import es.seldatro.android.asistencia.modelo.AperturaEvento
import es.seldatro.android.asistencia.modelo.DeviceFactory
import es.seldatro.android.asistencia.modelo.RegistroAsistencia
import es.seldatro.android.asistencia.modelo.SolicitudMarcaje
import es.seldatro.android.asistencia.modelo.TipoAsistencia
import es.seldatro.android.asistencia.modelo.TipoAsistente
import es.seldatro.android.asistencia.modelo.TipoEvento
import es.seldatro.android.asistencia.modelo.TipoOrigenTopic
import es.seldatro.android.asistencia.modelo.TipoUsuario
import es.seldatro.android.asistencia.modelo.Topic
import es.seldatro.android.asistencia.modelo.Ubicacion
import es.seldatro.android.asistencia.modelo.suceso.Suceso
import es.seldatro.android.commons.utils.livedata.Status
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Calendar
import java.util.Date
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The attendance jobs through the interactors, against the stand-ins on loopback. */
@RunWith(RobolectricTestRunner::class)
class AsistenciaBackendTest {

    /**
     * JUnit makes a fresh instance of the class for each test method, so each test gets its own
     * environment and servers.
     */
    private val e = EntornoAsistencia()
    /**
     * A getter rather than a stored value, because repositorio is lateinit and set only by iniciar
     * in setUp.
     */
    private val repo get() = e.repositorio

    @Before
    fun setUp() {
        e.asistencia.addTopic("T1", "Álgebra", "prof")
        e.asistencia.addTimetable("T1", "09:00", "10:00", "L,X")
        e.asistencia.addEnrollment("T1", "alu")
        e.asistencia.addEnrollment("T1", "alu2")
        // Topic data is added first; iniciar then registers prof, alu and alu2, starts the servers
        // and opens prof's session.
        e.iniciar()
    }

    @After
    fun tearDown() = e.parar()

    /** addMember answers the role, getParams is stored in the repository and the database. */
    @Test
    fun registroDelDispositivoYParametros() {
        e.asistencia.setParam("attendance.welcome.text", "Hola, Pilar")
        val config = SolicitarConfigBackend(repo, DeviceFactory(e.contexto).crearDevice())
        config.execute(null)

        // prof was registered as organiser, so addMember answers ORGANISER; the call count shows
        // registration happened once.
        assertEquals("ORGANISER", e.esperar(config.configObservable).data)
        assertEquals(1, e.asistencia.calls("addMember"))
        assertEquals("Hola, Pilar", repo.obtenerConfigGeneral().getValor("attendance.welcome.text"))
        // Opens the app's database file read-only to check that the value reached SQLite, not only
        // the in-memory config.
        val db = SQLiteDatabase.openDatabase(e.contexto.getDatabasePath("asistencia_db").path, null, SQLiteDatabase.OPEN_READONLY)
        db.rawQuery("SELECT valor FROM config WHERE clave = ?", arrayOf("attendance.welcome.text")).use {
            assertTrue(it.moveToFirst())
            assertEquals("Hola, Pilar", it.getString(0))
        }
        db.close()
    }

    /** Privacy text and acceptance; an expired SSO token is refreshed on the way. */
    @Test
    fun privacidadAceptadaConRefrescoDelToken() {
        e.asistencia.setPrivacy("<p>Política</p>", "Acepto")
        val privacidad = SolicitarPrivacidadBackend(repo)
        privacidad.execute(null)
        val politica = e.esperar(privacidad.privacidadObservable).data!!
        assertEquals("<p>Política</p>", politica.textoPrincipal)
        assertEquals("Acepto", politica.textoAprobacion)

        // With the tokens expired, the single login/refresh call asserted below comes from this
        // acceptance request.
        e.sso.expireAccessTokens()
        val aceptar = EnviarAceptacionPrivacidad(repo)
        aceptar.execute(Date())
        assertEquals(true, e.esperar(aceptar.aceptacionEnviadaObservable).data)
        assertEquals(1, e.sso.calls("login/refresh"))

        // A fresh config request shows the server now reports needPrivacyAcceptance as false.
        val config = SolicitarConfigBackend(repo, DeviceFactory(e.contexto).crearDevice())
        config.execute(null)
        e.esperar(config.configObservable)
        assertEquals("false", repo.obtenerConfigGeneral().getValor("needPrivacyAcceptance"))
    }

    /** Topics stored from getTopics; a new time slot leaves the topic unsynced and is pushed by setTopics. */
    @Test
    fun actividadesSincronizadasYHorarioEnviado() {
        val sincro = SincronizadorBackend(repo)
        sincro.setFechaConsultaTranSincro(Date())
        sincro.solicitarTopicsAlBackendAsync()
        assertEquals(Status.SUCCESS, e.esperar(sincro.obtenerActividadesDia()).status)

        val topic = e.enHilo { repo.leerTopics() }.single()
        assertEquals("Álgebra", topic.nombre)
        // The server's L,X timetable arrives as one suceso whose days are L and X.
        assertEquals(listOf("L", "X"), topic.sucesos.single().diasSemana)
        // Right after download nothing is pending upload.
        assertTrue(e.enHilo { repo.leerActivicadesNoSyncBD() }.isEmpty())

        // The new slot is tied to the topic and set to V, apart from the downloaded L,X slot.
        val nuevo = e.enHilo { repo.crearSucesoNoCoincidente(topic) }
        nuevo.setTopicPadre(topic)
        nuevo.diasSemana = listOf("V")
        assertEquals(Status.SUCCESS, e.enHilo { DoAddSuceso(repo).execute(nuevo) }.status)
        // Adding it leaves one topic pending upload.
        assertEquals(1, e.enHilo { repo.leerActivicadesNoSyncBD() }.size)

        sincro.sincronizarTopicsConBackendAsync()
        // The observable may still hold SUCCESS from the first sync, so the pending list is then
        // polled until it empties.
        e.esperarValor(sincro.obtenerActividadesDia()) { it.status == Status.SUCCESS }
        e.esperarQue { repo.leerActivicadesNoSyncBD().isEmpty() }
        // Exactly one setTopics call carried the change, and afterwards both slots, L,X and V, are
        // stored.
        assertEquals(1, e.asistencia.calls("setTopics"))
        val dias = e.enHilo { repo.leerTopics() }.single().sucesos.map { it.diasSemana }
        assertEquals(setOf(listOf("L", "X"), listOf("V")), dias.toSet())
    }

    /** Open, sign by code, sign by hand, list, close, refused sign-up, reopen. */
    @Test
    fun eventoAbiertoFirmadoCerradoYReabierto() {
        val abrir = DoOpenEvent(repo)
        // The event opens for T1 at the current time, as the organiser.
        abrir.crearNuevoEvento(AperturaEvento(TipoEvento.EVENTO_NORMAL, registroProfesor(Date())))
        val evento = e.esperar(abrir.obtenerEventoObservable()).data!!
        // The attendance code is six digits, the form a student types in.
        assertTrue(evento.codigoAsistencia.matches(Regex("\\d{6}")))
        // The organiser's record is saved by a worker thread, so the database is polled for a
        // record with this event id between a day before and a day after.
        e.esperarQue { repo.leerAsistenciasProfesorEntreFechas(hace(1), mas(1)).any { it.eventId == evento.eventId } }

        // comoUsuario replaces the session, so the following calls are made as student alu.
        e.comoUsuario("alu")
        val consultar = ConsultarEvento(repo)
        consultar.verificarCodigoAsistencia(evento.codigoAsistencia)
        assertEquals(evento.eventId, e.esperar(consultar.obtenerEventoObservable()).data!!.eventId)
        val firmar = EnviarAsistenciaAlBackend(repo)
        firmar.registrarYGuardarAsistencia(evento.eventId, SolicitudMarcaje(), TipoUsuario.USUARIO_ASISTENTE)
        // A student signing with the code is recorded as ASISTENTE_NORMAL.
        assertEquals(TipoAsistente.ASISTENTE_NORMAL, e.esperar(firmar.obtenerRegistroObservable()).data!!.tipoAsistente)

        e.comoUsuario("prof")
        // The organiser signs alu2 in by hand: documento names the student and the type is manual.
        val manual = SolicitudMarcaje().apply { tipoAsistencia = TipoAsistencia.ASISTENCIA_MANUAL; documento = "alu2" }
        val aMano = EnviarAsistenciaAlBackend(repo)
        aMano.registrarAsistenciaDeAsistente(evento.eventId, manual)
        assertEquals(Status.SUCCESS, e.esperar(aMano.obtenerRegistroObservable()).status)

        val lista = ConsultarAsistenciasEvento(repo)
        lista.consultarAsistencias(evento.eventId)
        val asistencias = e.esperar(lista.obtenerAsistenciasObservable()).data!!
        // Both sign-ins are listed with their types: alu by code as normal, alu2 as manual.
        assertEquals(mapOf("alu" to TipoAsistencia.ASISTENCIA_NORMAL, "alu2" to TipoAsistencia.ASISTENCIA_MANUAL),
            asistencias.associate { it.member.username to it.tipoAsistencia })
        lista.consultarEnrollments(evento.eventId)
        // Enrollments come back in the order they were added in setUp.
        assertEquals(listOf("alu", "alu2"), e.esperar(lista.obtenerInscritosObservable()).data!!.map { it.username })

        // The server's clock moves a minute on, so the close happens at a later server time than
        // the opening.
        e.asistencia.advanceClock(Duration.ofMinutes(1))
        val cerrar = CerrarEvento(repo)
        cerrar.cerrarEvento(evento.eventId)
        // This observable wraps its Resource, so getContenido is read; waiting ends at the first
        // state other than LOADING.
        val cerrado = e.esperarValor(cerrar.obtenerEventoCerradoObservable()) { it.getContenido().status != Status.LOADING }
        assertNotNull(cerrado.getContenido().data!!.fechaFinEvento)

        val rechazada = EnviarAsistenciaAlBackend(repo)
        rechazada.registrarAsistenciaDeAsistente(evento.eventId, manual)
        // The same manual request into the closed event fails with the server's message.
        assertEquals("El evento está cerrado", e.esperar(rechazada.obtenerRegistroObservable()).message)

        val reabrir = ReabrirEvento(repo)
        reabrir.reabrirEvento(evento.eventId)
        val reabierto = e.esperar(reabrir.obtenerEventoAbiertoObservable()).data!!
        assertNull(reabierto.fechaFinEvento)
        // Reopening clears the end date and marks the event as a reopening.
        assertTrue(reabierto.esReapertura())
    }

    /** Expiry: past attendance.expiration.minutes the event reads closed and refuses sign-ups. */
    @Test
    fun eventoCaducado() {
        // Events expire after five minutes, and the clock below moves six minutes on, one past the
        // limit.
        e.asistencia.setParam("attendance.expiration.minutes", "5")
        val abrir = DoOpenEvent(repo)
        abrir.crearNuevoEvento(AperturaEvento(TipoEvento.EVENTO_NORMAL, registroProfesor(Date())))
        val evento = e.esperar(abrir.obtenerEventoObservable()).data!!
        e.asistencia.advanceClock(Duration.ofMinutes(6))

        e.comoUsuario("alu")
        val consultar = ConsultarEvento(repo)
        consultar.verificarCodigoAsistencia(evento.codigoAsistencia)
        // The expired event reads as closed: it has an end date though nobody closed it.
        assertNotNull(e.esperar(consultar.obtenerEventoObservable()).data!!.fechaFinEvento)
        val firmar = EnviarAsistenciaAlBackend(repo)
        firmar.registrarAsistenciaDeAsistente(evento.eventId, SolicitudMarcaje())
        assertEquals(Status.ERROR, e.esperar(firmar.obtenerRegistroObservable()).status)
    }

    /** A new topic made on the device is created by addTopic and stored. */
    @Test
    fun nuevaActividad() {
        val topic = Topic().apply {
            nombre = "Tutoría"
            tipoOrigen = TipoOrigenTopic.TOPIC_ORIGEN_APP_ASISTENCIA
            // Start and end are both today at noon.
            setFechas(hace(0), hace(0))
            editTime = Date()
        }
        val crear = CrearNuevaActividad(repo)
        crear.execute(topic)
        val creada = e.esperar(crear.obtenerActividadObservable()).data!!
        // The server assigns the id, here starting with T like the backend's T1.
        assertTrue(creada.idTopic.startsWith("T"))
        assertEquals(TipoOrigenTopic.TOPIC_ORIGEN_APP_ASISTENCIA, creada.tipoOrigen)
        // The stored list holds only the new topic, because this test never downloads T1.
        assertEquals(listOf("Tutoría"), e.enHilo { repo.leerTopics() }.map { it.nombre })
    }

    /** Records read back from the database for the last 30 days and by day. */
    @Test
    fun historialDesdeLaBD() {
        // The location carries its own date, two days ago, and that date is what comes back.
        val ubicacion = Ubicacion().apply { latitud = 40.4; longitud = -3.7; fecha = hace(2) }
        e.enHilo {
            repo.guardarNuevaAsistencia(registroProfesor(Date()).apply { this.ubicacion = ubicacion })
            // A record 40 days old falls outside the 30-day window.
            repo.guardarNuevaAsistencia(registroProfesor(hace(40)))
            // A student record three days ago, the only record on that day.
            repo.guardarNuevaAsistencia(registroProfesor(hace(3)).apply {
                tipoUsuario = TipoUsuario.USUARIO_ASISTENTE
                tipoAsistente = TipoAsistente.ASISTENTE_NORMAL
            })
        }

        val ultimas = e.enHilo { DoLoadLastAssistances(repo).execute(TipoUsuario.USUARIO_ORGANIZADOR) }.data!!
        // Only today's organiser record counts: the 40-day-old one is out of range and the student
        // record has the other user type.
        assertEquals(1, ultimas.size)
        assertEquals(hace(2), ultimas.single().ubicacion.fecha)
        val delDia = e.enHilo { DoLoadAssistancesInDates(repo).leerAsistenciasEstudiante(hace(3)) }
        assertEquals(listOf("Álgebra"), delDia.map { it.nombreActividad })
        // A day with no record gives an empty list.
        assertTrue(e.enHilo { DoLoadAssistancesInDates(repo).leerAsistenciasEstudiante(hace(4)) }.isEmpty())
    }

    /**
     * An organiser record for T1 in its 09:00–10:00 slot, at the given date.
     */
    private fun registroProfesor(fecha: Date) = RegistroAsistencia().apply {
        this.fecha = fecha
        idTopic = "T1"
        nombreTopic = "Álgebra"
        tipoOrigenTopic = TipoOrigenTopic.TOPIC_ORIGEN_BACKEND
        horaInicio = "09:00"
        horaFin = "10:00"
        tipoUsuario = TipoUsuario.USUARIO_ORGANIZADOR
        tipoAsistente = TipoAsistente.ASISTENTE_ORGANIZADOR
    }

    /**
     * Noon of the day dias days back, with seconds and milliseconds zeroed, so two calls for the
     * same day give equal Dates. For example, hace(2) on a Friday gives Wednesday at 12:00:00.000
     * local time.
     */
    private fun hace(dias: Int): Date = Calendar.getInstance().apply {
        set(Calendar.MILLISECOND, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.HOUR_OF_DAY, 12)
        add(Calendar.DAY_OF_YEAR, -dias)
    }.time

    /**
     * Days ahead: mas(1) is hace(-1), tomorrow at noon.
     */
    private fun mas(dias: Int) = hace(-dias)
}
