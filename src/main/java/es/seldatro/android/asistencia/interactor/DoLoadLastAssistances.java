package es.seldatro.android.asistencia.interactor;

import android.util.Log;

import es.seldatro.android.asistencia.modelo.RegistroAsistencia;
import es.seldatro.android.asistencia.modelo.TipoUsuario;
import es.seldatro.android.asistencia.repositorio.Repositorio;
import es.seldatro.android.commons.utils.livedata.Resource;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Caso de uso: Leer asistencias recientes de estudiante o profesor.
 */
public class DoLoadLastAssistances extends UseCase<Resource<List<RegistroAsistencia>>, TipoUsuario> {

    // ------------------------------------------------------------------------
    // Constructor
    //
    public DoLoadLastAssistances(Repositorio repositorio) {
        super(repositorio);
    }


    // ======================== Métodos públicos ==============================

    @Override
    public Resource<List<RegistroAsistencia>> execute(TipoUsuario tipoUsuario) {
        // Calcular la fecha de inicio (mañana a 00:00 horas)
        Calendar fechaInicio = Calendar.getInstance();
        fechaInicio.set(Calendar.MILLISECOND, 0);
        fechaInicio.set(Calendar.SECOND, 0);
        fechaInicio.set(Calendar.MINUTE, 0);
        fechaInicio.set(Calendar.HOUR_OF_DAY, 0);
        // The time fields are cleared first and a day is added afterwards, giving the next
        // midnight. Example: any time on day 15 gives day 16 at 00:00.
        fechaInicio.add(Calendar.DAY_OF_YEAR, 1);
        Date fechaInicioActual = fechaInicio.getTime();

        // Retrasar 31 días la fecha
        fechaInicio.add(Calendar.DAY_OF_YEAR, -31);
        // Going back 31 days from that bound lands on midnight 30 days before today. The window
        // therefore covers today plus the previous 30 days, e.g. 16 May 00:00 back to 15 April
        // 00:00. fechaFin is the earlier bound and is passed first.
        Date fechaFin = fechaInicio.getTime();

        // Leer asistencias del histórico
        List<RegistroAsistencia> asistencias = mRepositorio.leerAsistenciasEntreFechasDESC(tipoUsuario, fechaFin, fechaInicioActual);
        Log.d("Asistencia", "Leidos las últimas asistencias del histórico");

        // Devolver las asistencias del último mes
        return Resource.success(asistencias);
    }
}
