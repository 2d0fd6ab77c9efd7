/*
 * Holds its own list of Topic activities and answers schedule questions about it. It reports which
 * activities and which timed sucesos apply on a date, whether a Topic or Suceso overlaps others,
 * and which free one-hour slot to offer a new Suceso. setActividades must run first: the
 * verification and slot-search methods iterate mActividades directly, while
 * obtenerActividadesDeFecha tolerates a null list. desactivarConflictosHorariosOtrasActividades
 * stops comparisons with other activities. Slot search steps hourly from 10:00 and only considers
 * sucesos listed for "L".
 */
package es.seldatro.android.asistencia.visor;

import es.seldatro.android.asistencia.modelo.Topic;
import es.seldatro.android.asistencia.modelo.suceso.Suceso;
import es.seldatro.android.asistencia.modelo.suceso.SucesoDiarioProgramado;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class VisorTopics {


    public static final String HORA_INICIAL = "10:00";
    /**
     * Hour of day where both slot searches start; it agrees with the public HORA_INICIAL text.
     */
    private static final int HORA_INICIAL_INTERNA = 10;

    private List<Topic> mActividades;
    /**
     * Step between candidate start times, and also the length of each tested window and of the
     * created Suceso.
     */
    private static final int INTERVALO_BUSQUEDA_MINUTOS = 60;

    /**
     * True by default; nothing in this class sets it back to true once cleared.
     */
    private boolean mBuscarConflictosHorarioOtrasActividadesActivo = true;

    /**
     * Each element is wrapped in new Topic(actividad), so the list held here is separate from the
     * caller's list. A null argument throws when iterated.
     */
    public void setActividades(List<Topic> actividades) {
        mActividades = new ArrayList<>();
        for (Topic actividad : actividades) {
            mActividades.add(new Topic(actividad));
        }
    }

    /**
     * Desactiva la validación de conflictos de horarios con otras actividades; solo se validan los sucesos de la misma actividad.
     */
    public void desactivarConflictosHorariosOtrasActividades() {
        mBuscarConflictosHorarioOtrasActividadesActivo = false;
    }

    /**
     * Builds the day's agenda from activities that have no dates, or whose start and end dates
     * bracket fecha inclusively. Such an activity adds one entry per Suceso scheduled on fecha's
     * weekday, or a single Suceso-less entry if it has no sucesos. The result is an empty list
     * when no activities were set.
     */
    public List<SucesoDiarioProgramado> obtenerActividadesDeFecha(Date fecha) {
        List<SucesoDiarioProgramado> sucesosDelDia = new ArrayList<>();
        if (mActividades != null) {
            for (Topic actividad : mActividades) {
                // Dates compare by exact instant, so the time of day inside fecha and the activity
                // bounds matters.
                if ((actividad.tieneFechasDefinidas() &&
                        actividad.getFechaInicio().compareTo(fecha) <= 0 &&
                        actividad.getFechaFin().compareTo(fecha) >= 0) ||
                        (!actividad.tieneFechasDefinidas())) {
                    if (actividad.getSucesos() != null && actividad.getSucesos().size() > 0) {
                        obtenerActividadesConSucesosEnFecha(fecha, actividad, sucesosDelDia);
                    } else {
                        sucesosDelDia.add(new SucesoDiarioProgramado(actividad));
                    }
                }
            }
        }
        // After sorting, the Suceso-less entries come first and the rest follow by start time.
        sucesosDelDia.sort(new ComparatorSucesoDiario());
        return sucesosDelDia;
    }


    /**
     * Converts fecha's weekday, taken in the default time zone, to its one-letter code. It then
     * appends an entry for each Suceso whose day list contains that code.
     */
    private void obtenerActividadesConSucesosEnFecha(Date fecha, Topic actividad, List<SucesoDiarioProgramado> sucesosDelDia) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(fecha);
        int diaSemana = calendar.get(Calendar.DAY_OF_WEEK);
        for (Suceso suceso : actividad.getSucesos()) {
            List<String> dias = suceso.getDiasSemana();
            if (dias.contains(getCadenaDiaSemana(diaSemana))) {
                sucesosDelDia.add(new SucesoDiarioProgramado(actividad, suceso));
            }
        }
    }

    private static String getCadenaDiaSemana(int dayOfWeek) {
        // Indexed by Calendar.DAY_OF_WEEK, which runs from SUNDAY=1 to SATURDAY=7, so index 0 is
        // unused. For example, a Wednesday gives 4 and therefore "X".
        String[] nombresDias = new String[]{"", "D", "L", "M", "X", "J", "V", "S"};
        return nombresDias[dayOfWeek];
    }

    /**
     * Asks every other stored activity to compare its schedule with topicAVerificar. It does
     * nothing when cross-activity checks are off. Any outcome comes from
     * comprobarSiAlgunHorarioCoincide.
     */
    public void verificarHorariosActividad(Topic topicAVerificar) {
        if (mBuscarConflictosHorarioOtrasActividadesActivo){
            String actividadIdAVerificar = topicAVerificar.getIdTopic();
            for (Topic actividad : mActividades) {
                // Skipping the matching getIdTopic keeps the topic from being compared with its
                // own stored copy.
                if (!actividad.getIdTopic().equals(actividadIdAVerificar)) {
                    actividad.comprobarSiAlgunHorarioCoincide(topicAVerificar);
                }
            }
        }
    }

    /**
     * Checks a changed Suceso against its parent activity's stored copy. When cross-activity
     * checks are on, it also checks each other activity whose dates esActividadCoincidenteEnTiempo
     * says overlap the parent's. The parent is matched here by getId.
     */
    public void verificarCambioDeHorario(Suceso sucesoAVerificar){

        Topic topicPadreSucesoAVerificar = sucesoAVerificar.getTopicPadre();


        for (Topic actividad : mActividades) {
            if(actividad.getId().equals(topicPadreSucesoAVerificar.getId())){
                actividad.comprobarSiAlgunHorarioCoincide(sucesoAVerificar);
            }else{
                if(mBuscarConflictosHorarioOtrasActividadesActivo){
                    if(actividad.esActividadCoincidenteEnTiempo(topicPadreSucesoAVerificar)){
                        actividad.comprobarSiAlgunHorarioCoincide(sucesoAVerificar);
                    }
                }
            }
        }
    }


    /**
     * Picks the search scope from the flag. With the flag on, every activity whose dates overlap
     * the given one is searched; with it off, only the given activity's own sucesos.
     */
    public Suceso crearSucesoNoCoincidente(Topic actividad) {
        if (mBuscarConflictosHorarioOtrasActividadesActivo){
            return crearSucesoNoCoincidente(actividad.getFechaInicio(),actividad.getFechaFin());
        }else{
            return crearSucesoNoCoincidenteEnActividad(actividad);
        }
    }

    /**
     * Tries 24 start times (10:00, 11:00, and so on, wrapping to 09:00) on the calendar day of
     * instant 0 in the default time zone. It returns a one-hour Suceso at the first hour that no
     * date-overlapping activity occupies. If all 24 hours are taken, it throws
     * IllegalArgumentException.
     */
    private Suceso crearSucesoNoCoincidente(Date fechaInicioActividad, Date fechaFinActividad){
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(0);
        calendar.set(Calendar.HOUR_OF_DAY, HORA_INICIAL_INTERNA);
        Date horaCandidata = calendar.getTime();
        boolean encontradoHorarioNoOcupado = false;
        for (int i = 0; i < 24; i++) {
            horaCandidata = calendar.getTime();
            if (esHoraLibreEnFecha(fechaInicioActividad, fechaFinActividad, horaCandidata)) {
                encontradoHorarioNoOcupado = true;
                break;
            }
            calendar.add(Calendar.MINUTE, INTERVALO_BUSQUEDA_MINUTOS);
        }
        if (encontradoHorarioNoOcupado) {
            // The calendar still holds the found start, so one more step gives the end. For
            // example, if 10:00 and 11:00 are taken, i=2 yields 12:00 to 13:00.
            calendar.add(Calendar.MINUTE, INTERVALO_BUSQUEDA_MINUTOS);
            Date horaFinalCandidata = calendar.getTime();
            // The day list is fixed to "L", the only day code the search tested.
            Suceso candidato = new Suceso(horaCandidata, horaFinalCandidata, Collections.singletonList("L"), "");
            return candidato;
        } else {
            throw new IllegalArgumentException("No hay horarios libres esa fecha");
        }
    }


    /**
     * A candidate hour is free unless some activity overlaps the date range and has an "L" Suceso
     * covering the hour. Activities without dates, or a null range bound, never block, because
     * esActividadCoincidenteConIntervalo then returns false.
     */
    private boolean esHoraLibreEnFecha(Date fechaInicio, Date fechaFin, Date horaCandidata) {
        for (Topic actividad : mActividades) {
            if (esActividadCoincidenteConIntervalo(actividad, fechaInicio, fechaFin) && esHoraOcupadaEnActividad(horaCandidata, "L", actividad)) {
                return false;
            }
        }
        return true;
    }

    /**
     * True when any Suceso listed for dia intersects the one-hour window starting at
     * horaCandidata; an empty suceso list gives false.
     */
    private boolean esHoraOcupadaEnActividad(Date horaCandidata, String dia, Topic actividad){
        for (Suceso suceso : actividad.getSucesos()) {
            if(suceso.getDiasSemana().contains(dia)){
                if(esHoraOcupadaEnSuceso(horaCandidata,suceso)){
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Inclusive date-overlap test. Example: a range 1–10 against an activity 5–15 matches through
     * inicioColisionado, since 5 <= 10 and 15 >= 10.
     */
    private static boolean esActividadCoincidenteConIntervalo(Topic actividad, Date fechaInicio, Date fechaFin) {
        if (actividad.tieneFechasDefinidas() && fechaInicio != null && fechaFin != null) {
            boolean resultado;
            Date fechaInicioActividad = actividad.getFechaInicio();
            Date fechaFinActividad = actividad.getFechaFin();
            // Case 1: the activity's range contains fechaInicio. Case 2: the activity lies inside
            // [fechaInicio, fechaFin]. Case 3: the activity's range contains fechaFin.
            boolean contenidaEnInicio = fechaInicioActividad.compareTo(fechaInicio) <= 0 && fechaFinActividad.compareTo(fechaInicio) >= 0;
            boolean contenidaEnFin = fechaInicioActividad.compareTo(fechaInicio) >= 0 && fechaFinActividad.compareTo(fechaFin) <= 0;
            boolean inicioColisionado = fechaInicioActividad.compareTo(fechaFin) <= 0 && fechaFinActividad.compareTo(fechaFin) >= 0;
            // Coincide si coincide alguno de los casos
            resultado = contenidaEnInicio || contenidaEnFin || inicioColisionado;
            return resultado;
        }
        return false;
    }

    /**
     * Builds the window from hora to hora plus 60 minutes and leaves the overlap decision to
     * Suceso.estaHorarioDentroDeIntervalo.
     */
    private static boolean esHoraOcupadaEnSuceso(Date hora, Suceso suceso) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(0);
        calendar.setTime(hora);
        calendar.add(Calendar.MINUTE, INTERVALO_BUSQUEDA_MINUTOS);
        return Suceso.estaHorarioDentroDeIntervalo(suceso,hora,calendar.getTime());
    }


    /**
     * Uses the same hourly scan as the date-range variant, but tests only this activity's "L"
     * sucesos, so other activities never block a slot.
     */
    private Suceso crearSucesoNoCoincidenteEnActividad(Topic actividad){
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(0);
        calendar.set(Calendar.HOUR_OF_DAY, HORA_INICIAL_INTERNA);
        Date horaCandidata = calendar.getTime();
        boolean encontradoHorarioNoOcupado = false;
        for (int i = 0; i < 24; i++) {
            horaCandidata = calendar.getTime();
            if (!esHoraOcupadaEnActividad(horaCandidata, "L", actividad)) {
                encontradoHorarioNoOcupado = true;
                break;
            }
            calendar.add(Calendar.MINUTE, INTERVALO_BUSQUEDA_MINUTOS);
        }
        if (encontradoHorarioNoOcupado) {
            calendar.add(Calendar.MINUTE, INTERVALO_BUSQUEDA_MINUTOS);
            Date horaFinalCandidata = calendar.getTime();
            Suceso candidato = new Suceso(horaCandidata, horaFinalCandidata, Collections.singletonList("L"), "");
            return candidato;
        } else {
            throw new IllegalArgumentException("No hay horarios libres esa fecha");
        }
    }
}
