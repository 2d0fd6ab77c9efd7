/*
 * Returns the daily items for a chosen day, taking them from a different source depending on
 * whether that day is before, equal to or after today. Both days are cut to local midnight and
 * compared. Past days get teacher attendances from an assistance loader, today gets topics and
 * attendances from a combined loader, and future days get only the activities the repository holds
 * for that date. Every returned item is tagged with the past, current or future type first.
 */
package es.seldatro.android.asistencia.interactor;

import androidx.annotation.NonNull;

import es.seldatro.android.asistencia.modelo.suceso.ISucesoDiario;
import es.seldatro.android.asistencia.modelo.suceso.SucesoDiario;
import es.seldatro.android.asistencia.modelo.suceso.SucesoDiarioHistorico;
import es.seldatro.android.asistencia.modelo.suceso.SucesoDiarioProgramado;
import es.seldatro.android.asistencia.repositorio.Repositorio;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DoReadTopics extends UseCase<List<ISucesoDiario>, Date> {

    public DoReadTopics(@NonNull Repositorio repositorio) {
        super(repositorio);
    }

    @Override
    public List<ISucesoDiario> execute(Date fecha) {
        // Positive means the selected day is before today, zero means the same day and negative
        // means a later day; for example, now at day D 14:30 and fecha at day D-1 08:00 both drop
        // to midnight and give a positive result.
        int comparacionDias = compararFechaConDiaActual(fecha);

        if (comparacionDias > 0) {
            return leerActividadesDiaPasado(fecha);
        } else if (comparacionDias == 0) {
            return leerActividadesDiaHoy();
        } else {
            // The future list is typed as SucesoDiarioProgramado, so it is copied into a new list
            // to match the ISucesoDiario return type, because Java generic lists are not
            // covariant.
            return new ArrayList<ISucesoDiario>(leerActividadesDiaFuturo(fecha));
        }
    }

    private int compararFechaConDiaActual(Date fecha) {
        Calendar calDiaActual = Calendar.getInstance();
        Calendar calDiaSeleccionado = Calendar.getInstance();
        calDiaSeleccionado.setTime(fecha);
        eliminarDatosHora(calDiaActual);
        eliminarDatosHora(calDiaSeleccionado);

        // Comparing the truncated calendars ignores the time of day, so any hour of today compares
        // equal to now.
        return calDiaActual.compareTo(calDiaSeleccionado);
    }

    private void eliminarDatosHora(Calendar calendar) {
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
    }

    @NonNull
    private List<ISucesoDiario> leerActividadesDiaPasado(Date fecha) {
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(fecha);
        eliminarDatosHora(cal1);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(fecha);
        // The day is added before truncating, so the end bound is midnight of the following day
        // and the range spans the whole selected day.
        cal2.add(Calendar.DAY_OF_YEAR, 1);
        eliminarDatosHora(cal2);


        final List<SucesoDiarioHistorico> estadoActividades = new DoLoadAssistancesInDates(mRepositorio).leerAsistenciasProfesor(cal1.getTime(), cal2.getTime());
        for (SucesoDiarioHistorico s : estadoActividades) {
            s.setTipoSuceso(ISucesoDiario.TipoSucesoDiario.TIPO_SUCESO_DIA_PASADO);
        }
        return new ArrayList<>(estadoActividades);
    }

    @NonNull
    private List<ISucesoDiario> leerActividadesDiaHoy() {
        Calendar from = Calendar.getInstance();
        eliminarDatosHora(from);
        Calendar to = Calendar.getInstance();
        to.add(Calendar.DAY_OF_YEAR, 1);
        eliminarDatosHora(to);

        final List<SucesoDiario> estadoActividadesHoy = new DoLoadTopicsAndAssistancesInDates(mRepositorio).execute(from.getTime(), to.getTime());
        for (SucesoDiario s : estadoActividadesHoy) {
            s.setTipoSuceso(ISucesoDiario.TipoSucesoDiario.TIPO_SUCESO_DIA_ACTUAL);
        }
        return new ArrayList<>(estadoActividadesHoy);
    }

    @NonNull
    private List<SucesoDiarioProgramado> leerActividadesDiaFuturo(Date fecha) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(fecha);
        eliminarDatosHora(cal);
        // Si el día seleccionado es futuro, consultamos las actividades cargadas en el repositorio.
        // No se pueden conocer las asistencias futuras.
        List<SucesoDiarioProgramado> result = mRepositorio.obtenerActividadesDeFecha(cal.getTime());

        // Cambiamos el tipo de suceso para indicar que ha venido de dia Futuro
        for (final SucesoDiarioProgramado suceso: result ) {
            suceso.setTipoSuceso(ISucesoDiario.TipoSucesoDiario.TIPO_SUCESO_DIA_FUTURO);
        }

        return result;
    }

}
