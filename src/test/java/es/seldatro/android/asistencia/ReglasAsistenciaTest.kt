/*
 * Runs VisorTopics' clash checks between time slots, BeaconUserData's packing of a six-digit
 * attendance code into beacon identifiers, and an upgrade of a hand-built version-2 database
 * through Repositorio, all under Robolectric. The slot checks build every time with hora, so all
 * slots share one calendar day and only hour and minute decide an overlap. The migration check
 * writes the old schema and one row, closes the file, and only then lets the repository open it,
 * so the upgrade runs on existing old data.
 */
package es.seldatro.android.asistencia

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.test.core.app.ApplicationProvider
import es.seldatro.android.asistencia.modelo.RegistroAsistencia
import es.seldatro.android.asistencia.modelo.TipoOrigenTopic
import es.seldatro.android.asistencia.modelo.TipoUsuario
import es.seldatro.android.asistencia.modelo.Topic
import es.seldatro.android.asistencia.modelo.ble.BeaconUserData
import es.seldatro.android.asistencia.modelo.suceso.Suceso
import es.seldatro.android.asistencia.repositorio.Repositorio
import es.seldatro.android.asistencia.repositorio.RepositorioDB
import es.seldatro.android.asistencia.visor.ColisionHorariosException
import es.seldatro.android.asistencia.visor.VisorTopics
import java.util.Calendar
import java.util.Date
import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Rules the jobs rest on: time-slot clash checks, beacon code conversion, database migrations. */
@RunWith(RobolectricTestRunner::class)
class ReglasAsistenciaTest {

    @Test
    fun choquesDeHorario() {
        // Topic A holds one slot, 9:00–10:00 on L, and once given to the visor it is what later
        // slots are checked against.
        val algebra = topic(1, "A", suceso(1, 9, 10, "L"))
        val visor = VisorTopics()
        visor.setActividades(listOf(algebra))

        val solapado = Suceso(hora(9, 30), hora(10, 30), listOf("L", "M"), "").apply { setTopicPadre(algebra) }
        // 9:30–10:30 on L and M overlaps A's 9:00–10:00 on L, so the exception carries topic A,
        // even though the new slot also belongs to A.
        assertEquals("A", assertThrows(ColisionHorariosException::class.java) {
            visor.verificarCambioDeHorario(solapado)
        }.topic.idTopic)
        // Starting exactly at A's 10:00 end is not a clash, so slots that only touch are allowed.
        visor.verificarCambioDeHorario(Suceso(hora(10, 0), hora(11, 0), listOf("L"), "").apply { setTopicPadre(algebra) })
        // Same overlapping hours, but only on M, a day A does not use, so there is no clash.
        visor.verificarCambioDeHorario(Suceso(hora(9, 30), hora(10, 30), listOf("M"), "").apply { setTopicPadre(algebra) })

        // Another topic's slots count only while cross-topic checks are on (Repositorio turns them off).
        val fisica = topic(2, "B", suceso(2, 9, 10, "L"))
        // B's 9:00–10:00 on L collides with A's slot, which the visor still holds.
        assertThrows(ColisionHorariosException::class.java) { visor.verificarHorariosActividad(fisica) }
        visor.desactivarConflictosHorariosOtrasActividades()
        visor.verificarHorariosActividad(fisica)

        // The first free hour from 10:00 within the topic.
        val ocupado = topic(3, "C", suceso(3, 10, 11, "L"))
        // C's 10:00–11:00 on L takes the first hour tried, so the proposed slot starts at 11:00.
        assertEquals(hora(11, 0), visor.crearSucesoNoCoincidente(ocupado).horaInicio)
    }

    @Test
    fun codigoDeAsistenciaEnMajorYMinor() {
        val emitido = BeaconUserData("uuid", 123456)
        // 123456 splits into the digit pairs 12, 34 and 56, and the first two pairs fill major as
        // 0x1234.
        assertEquals("0x1234", emitido.major)
        assertEquals("0x5600", emitido.minor)  // high byte of the 2-byte minor, the byte the receiver reads
        val recibido = BeaconUserData("uuid", byteArrayOf(0x12, 0x34), byteArrayOf(0x56, 0))
        // The same bytes read back give 123456; with 0, 0 and 0x42 the code is 42, which the
        // string form pads to six digits.
        assertEquals(123456, recibido.codigoAsistencia)
        assertEquals("000042", BeaconUserData("uuid", byteArrayOf(0, 0), byteArrayOf(0x42, 0)).codigoAsistenciaString)
        // Seven digits do not fit in the three bytes carried, so 1,000,000 is refused.
        assertThrows(IllegalArgumentException::class.java) { BeaconUserData("uuid", 1_000_000) }
    }

    @Test
    fun migracionDeLaVersion2ALa5() {
        val contexto: Context = ApplicationProvider.getApplicationContext()
        // The databases folder is created first, so the old file can be written there before the
        // app touches it.
        val ruta = contexto.getDatabasePath("asistencia_db").apply { parentFile!!.mkdirs() }
        // The handle is closed by use before the repository opens the same file, so the repository
        // finds version 2 and upgrades from there.
        SQLiteDatabase.openOrCreateDatabase(ruta, null).use { db ->
            db.execSQL("CREATE TABLE topics (id INTEGER PRIMARY KEY AUTOINCREMENT, id_topic TEXT, nombre TEXT, info TEXT, tipo_origen INTEGER NOT NULL, fecha_inicio INTEGER NOT NULL, fecha_fin INTEGER NOT NULL, sincronizado INTEGER NOT NULL, edit_time INTEGER NOT NULL)")
            db.execSQL("CREATE TABLE sucesos (id INTEGER PRIMARY KEY AUTOINCREMENT, hora_inicio INTEGER, hora_fin INTEGER, dias_semana TEXT, info TEXT, topic_id INTEGER, FOREIGN KEY(topic_id) REFERENCES topics(id) ON UPDATE NO ACTION ON DELETE CASCADE)")
            db.execSQL("CREATE TABLE config (clave TEXT NOT NULL, valor TEXT, PRIMARY KEY(clave))")
            db.execSQL("CREATE TABLE asistencias (id INTEGER PRIMARY KEY AUTOINCREMENT, fecha INTEGER, hay_ubicacion INTEGER NOT NULL, fecha_ubicacion INTEGER, latitud REAL NOT NULL, longitud REAL NOT NULL, exactitud REAL NOT NULL, id_topic TEXT, nombre_topic TEXT, tipo_origen_topic INTEGER NOT NULL, hora_inicio TEXT, hora_fin TEXT, info TEXT, observaciones TEXT, tipo INTEGER NOT NULL, tipo_usuario INTEGER NOT NULL, sincronizado INTEGER NOT NULL)")
            db.execSQL("INSERT INTO asistencias (fecha, hay_ubicacion, latitud, longitud, exactitud, nombre_topic, tipo_origen_topic, tipo, tipo_usuario, sincronizado) VALUES (?, 0, 0, 0, 0, 'Antigua', 0, 1, 0, 1)", arrayOf<Any>(Date().time))
            db.version = 2
        }

        val repositorio = Repositorio(RepositorioDB(contexto), VisorTopics())
        repositorio.setUserId("prof")
        // Repository calls run on a separate single thread; get() blocks until both the save and
        // the read finish and rethrows any failure.
        val hilo = Executors.newSingleThreadExecutor()
        val leidas = hilo.submit<List<RegistroAsistencia>> {
            repositorio.guardarNuevaAsistencia(RegistroAsistencia().apply {
                fecha = Date()
                nombreTopic = "Nueva"
                tipoOrigenTopic = TipoOrigenTopic.TOPIC_ORIGEN_APP_ASISTENCIA
                eventId = "E1"
            })
            // The range from the epoch to the largest date covers every record, so only the
            // query's other filters decide what comes back.
            repositorio.leerAsistenciasEntreFechasDESC(TipoUsuario.USUARIO_ORGANIZADOR, Date(0), Date(Long.MAX_VALUE))
        }.get()
        hilo.shutdown()
        // Only the newly saved record is read back for this user; the migrated row is not among
        // them.
        assertEquals(listOf("E1"), leidas.map { it.eventId })

        SQLiteDatabase.openDatabase(ruta.path, null, SQLiteDatabase.OPEN_READONLY).use { db ->
            assertEquals(5, db.version)
            db.rawQuery("SELECT nombre_topic, modo, tipo_asistente, user_id FROM asistencias ORDER BY id", null).use {
                it.moveToFirst()
                // The migrated row keeps its topic name, its new modo and tipo_asistente columns
                // read as 0, and user_id is null.
                assertEquals("Antigua 0 0 null", "${it.getString(0)} ${it.getInt(1)} ${it.getInt(2)} ${it.getString(3)}")
            }
        }
    }

    /**
     * Every time starts from instant 0 in the default zone before hour and minute are set, so all
     * times share one day.
     */
    private fun hora(h: Int, m: Int): Date = Calendar.getInstance().apply {
        timeInMillis = 0
        set(Calendar.HOUR_OF_DAY, h)
        set(Calendar.MINUTE, m)
    }.time

    private fun suceso(id: Long, desde: Int, hasta: Int, dia: String) =
        Suceso(hora(desde, 0), hora(hasta, 0), listOf(dia), "").apply { this.id = id }

    private fun topic(id: Long, idTopic: String, vararg sucesos: Suceso) =
        Topic(id, idTopic, idTopic, "", TipoOrigenTopic.TOPIC_ORIGEN_BACKEND, null, null, sucesos.toMutableList())
}
