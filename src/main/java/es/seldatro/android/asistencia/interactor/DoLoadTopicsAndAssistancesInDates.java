/*
 * Builds one list of daily items for a date range. Teacher attendance records in the range are
 * read from the repository and each is wrapped as a historic item. The activities scheduled for
 * the start date are then read, and both sets are merged into a new list that the caller owns.
 */
package es.seldatro.android.asistencia.interactor;

import android.util.Log;

import es.seldatro.android.asistencia.modelo.RegistroAsistencia;
import es.seldatro.android.asistencia.modelo.suceso.SucesoDiario;
import es.seldatro.android.asistencia.modelo.suceso.SucesoDiarioHistorico;
import es.seldatro.android.asistencia.modelo.suceso.SucesoDiarioProgramado;
import es.seldatro.android.asistencia.repositorio.Repositorio;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Caso de uso: Leer asistencias + actividades en un rango de días.
 */
class DoLoadTopicsAndAssistancesInDates {

    // ------------------------------------------------------------------------
    // Atributos
    //
    private final Repositorio mRepositorio;


    // ------------------------------------------------------------------------
    // Constructor
    //
    DoLoadTopicsAndAssistancesInDates(Repositorio repositorio) {
        mRepositorio = repositorio;
    }


    // ======================== Métodos públicos ==============================

    List<SucesoDiario> execute(Date inicioConsulta, Date finConsulta) {
        // Leer las asistencias de Profesor del histórico
        List<RegistroAsistencia> asistenciasProfesor =
                mRepositorio.leerAsistenciasProfesorEntreFechas(inicioConsulta, finConsulta);
        // Each record yields exactly one historic item, so an empty read gives an empty list here.
        List<SucesoDiarioHistorico> sucesosHistoricos = new ArrayList<>();
        for (RegistroAsistencia registro : asistenciasProfesor) {
            sucesosHistoricos.add(new SucesoDiarioHistorico(registro));
        }

        // Pedir las actividades de la fecha de inicio
        List<SucesoDiarioProgramado> actividadesProgramadas = mRepositorio.obtenerActividadesDeFecha(inicioConsulta);

        // Juntar actividades y asistencias
        List<SucesoDiario> sucesosHoy = new ArrayList<>();
        // Activities are requested only for inicioConsulta, so a range longer than one day still
        // adds just that day's scheduled activities.
        sucesosHoy.addAll(actividadesProgramadas);
        // Scheduled activities come first and historic items follow; callers see that order.
        sucesosHoy.addAll(sucesosHistoricos);
        Log.d("TAG", "Leidos las asistencias y actividades de hoy");

        return sucesosHoy;
    }
}
