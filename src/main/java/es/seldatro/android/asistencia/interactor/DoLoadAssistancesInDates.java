package es.seldatro.android.asistencia.interactor;

import android.util.Log;

import es.seldatro.android.asistencia.modelo.RegistroAsistencia;
import es.seldatro.android.asistencia.modelo.suceso.ISucesoDiario;
import es.seldatro.android.asistencia.modelo.suceso.SucesoDiarioHistorico;
import es.seldatro.android.asistencia.repositorio.Repositorio;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Unlike the UseCase subclasses, these methods return their result directly. The repository reads
 * run on the caller's thread.
 */
public class DoLoadAssistancesInDates {

    // ------------------------------------------------------------------------
    // Atributos
    //
    private final Repositorio mRepositorio;


    // ------------------------------------------------------------------------
    // Constructor
    //
    public DoLoadAssistancesInDates(Repositorio repositorio) {
        mRepositorio = repositorio;
    }


    // ======================== Métodos públicos ==============================
    /**
     * Lee los registros de asistencia de histórico de tipo Profesor entre las fechas pasadas.
     *
     * @param fechaInicio la fecha de inicio del rango de consulta
     * @param fechaFin la fecha de fin del rango de consulta
     */
    List<SucesoDiarioHistorico> leerAsistenciasProfesor(Date fechaInicio, Date fechaFin) {
        // Leer las asistencias de Profesor del histórico
        List<RegistroAsistencia> asistenciasProfesor =
                mRepositorio.leerAsistenciasProfesorEntreFechas(fechaInicio, fechaFin);
        Log.d("TAG", "Leidos las asistencias de profesor del histórico entre fechas");

        // Convertir a Sucesos historicos
        return crearSucesosRegistrados(asistenciasProfesor);
    }


    /**
     * Lee los registros de asistencia de histórico de tipo Estudiante en la fecha pasada.
     *
     * @param fecha la fecha de la consulta
     *
     * @return una lista de SucesoDiarioHistorico con las asistencias leídas
     */
    public List<ISucesoDiario> leerAsistenciasEstudiante(Date fecha) {
        // Leer las asistencias y convertirlas a SucesosDiarios
        List<SucesoDiarioHistorico> asistenciasHistoricas = crearSucesosRegistrados(
                leerAsistenciasEstudiantesEnFecha(fecha));

        // Establecerles para todas el TIPO_SUCESO_DIA_PASADO
        for (SucesoDiarioHistorico asistencia : asistenciasHistoricas) {
            // Every entry read through this path is marked as a past-day event, whatever record it
            // came from. The copy returned afterwards is needed to widen the type, since a
            // List<SucesoDiarioHistorico> is not a List<ISucesoDiario>.
            asistencia.setTipoSuceso(ISucesoDiario.TipoSucesoDiario.TIPO_SUCESO_DIA_PASADO);
        }
        // Y se devuelven
        return new ArrayList<>(asistenciasHistoricas);
    }

    /**
     * Builds a one-day window from midnight of the given day to midnight of the next, in the
     * default time zone. Example: day D at 14:30 gives D 00:00 to D+1 00:00. Adding to DAY_OF_YEAR
     * rolls over into the next month or year.
     */
    private List<RegistroAsistencia> leerAsistenciasEstudiantesEnFecha(Date fecha) {
        // Inicializar el calendario con la fecha de consulta y eliminar todos los datos horarios
        Calendar inicioConsulta = Calendar.getInstance();
        inicioConsulta.setTime(fecha);
        eliminarDatosHora(inicioConsulta);

        // Terminar el calendario con 1 día más y eliminar todos los datos horarios
        Calendar finConsulta = Calendar.getInstance();
        finConsulta.setTime(fecha);
        finConsulta.add(Calendar.DAY_OF_YEAR, 1);
        eliminarDatosHora(finConsulta);

        // Leer las asistencias de estudiante del histórico
        List<RegistroAsistencia> asistenciasEstudiante =
                mRepositorio.leerAsistenciasEstudianteEntreFechas(inicioConsulta.getTime(), finConsulta.getTime());
        Log.d("TAG", "Leidos las asistencias de estudiante del histórico entre fechas");

        return asistenciasEstudiante;
    }


    // ==================== Métodos privados ================================

    private void eliminarDatosHora(Calendar fecha) {
        fecha.set(Calendar.MILLISECOND, 0);
        fecha.set(Calendar.SECOND, 0);
        fecha.set(Calendar.MINUTE, 0);
        fecha.set(Calendar.HOUR_OF_DAY, 0);
    }

    /**
     * Builds one historical entry per record, in the repository's order. An empty input gives an
     * empty list.
     */
    private List<SucesoDiarioHistorico> crearSucesosRegistrados(List<RegistroAsistencia> registrosAsistencia) {
        List<SucesoDiarioHistorico> sucesosRegistrados = new ArrayList<>();
        for (RegistroAsistencia registro : registrosAsistencia) {
            sucesosRegistrados.add(new SucesoDiarioHistorico(registro));
        }
        return sucesosRegistrados;
    }

}
