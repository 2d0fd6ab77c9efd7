/*
 * Turns one day's ISucesoDiario entries into adapter items for the agenda list. construirLista
 * picks a builder from the day type of the first entry and stores the result in mListaItems.
 * ordenarLista then sorts that list in place, and obtenerListaItems hands it out. For today, each
 * activity is paired with a matching attendance record by topic, info text and time of day, and
 * records left unpaired are appended as standalone items. Configuration values decide whether
 * topics are editable and how long an organizer's record can be reopened.
 */
package es.seldatro.android.asistencia.viewmodel;

import android.util.Log;

import es.seldatro.android.asistencia.adapter.sucesodiario.ComparatorSucesoDiarioItem;
import es.seldatro.android.asistencia.adapter.sucesodiario.RegistroManualItem;
import es.seldatro.android.asistencia.adapter.sucesodiario.RegistroManualPasadoItem;
import es.seldatro.android.asistencia.adapter.sucesodiario.RegistroProgramadoItem;
import es.seldatro.android.asistencia.adapter.sucesodiario.RegistroProgramadoPasadoItem;
import es.seldatro.android.asistencia.adapter.sucesodiario.SucesoDiarioItem;
import es.seldatro.android.asistencia.adapter.sucesodiario.SucesoManualConRegistroItem;
import es.seldatro.android.asistencia.adapter.sucesodiario.SucesoManualFuturoItem;
import es.seldatro.android.asistencia.adapter.sucesodiario.SucesoManualItem;
import es.seldatro.android.asistencia.adapter.sucesodiario.SucesoProgramadoConRegistroItem;
import es.seldatro.android.asistencia.adapter.sucesodiario.SucesoProgramadoFuturoItem;
import es.seldatro.android.asistencia.adapter.sucesodiario.SucesoProgramadoItem;
import es.seldatro.android.asistencia.modelo.GeneralParams;
import es.seldatro.android.asistencia.modelo.RegistroAsistencia;
import es.seldatro.android.asistencia.modelo.TipoAsistencia;
import es.seldatro.android.asistencia.modelo.TipoAsistente;
import es.seldatro.android.asistencia.modelo.TipoOrigenTopic;
import es.seldatro.android.asistencia.modelo.suceso.ISucesoDiario;
import es.seldatro.android.asistencia.modelo.suceso.Suceso;
import es.seldatro.android.asistencia.modelo.suceso.SucesoDiarioHistorico;
import es.seldatro.android.asistencia.modelo.suceso.SucesoDiarioProgramado;
import es.seldatro.android.asistencia.modelo.suceso.SucesoProgramadoConAsistencia;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Lista de eventos diarios de la agenda
 * Según el momento en el que estemos (días pasados, hoy o días futuros) se diferencia el tratamiento
 * <p>
 * Para días pasados
 * Hay dos tipos de registro de asistencia:
 * - Manuales: Son los registros de asistencias manuales
 * - Programados: Son los registros de asistencias de actividades programados
 * <p>
 * Para el día de hoy, se diferencian en tres tipos de actividades
 * - Actividades con asistencias: se ha registrado asistencia en una actividad este día
 * - Actividades sin asistencias: son actividades de hoy pero sin asistencias
 * - Registros sin actividad: son registros de asistencia que no coinciden con ninguna actividad
 * <p>
 * Para días futuros, se recogen las actividades (programadas o manuales)
 */
class ListaEventosDiarios {
    /**
     * Source of the "attendance.topic.editable" and "attendance.reopening.minutes" settings read
     * while building items.
     */
    private final GeneralParams mConfig;
    /**
     * Null until construirLista runs, so ordenarLista and obtenerListaItems must come after it;
     * afterwards it is never null, because an empty input gives an empty list.
     */
    private List<SucesoDiarioItem> mListaItems;

    ListaEventosDiarios(GeneralParams config) {
        mConfig = config;
    }

    void construirLista(List<ISucesoDiario> sucesos) {
        if (!sucesos.isEmpty()) {
            // Only the first entry's day type is read, and it decides the builder for the whole
            // list, so callers pass entries of a single day.
            ISucesoDiario.TipoSucesoDiario tipo = sucesos.get(0).getTipoSuceso();
            if (tipo == ISucesoDiario.TipoSucesoDiario.TIPO_SUCESO_DIA_PASADO) {
                mListaItems = construirListaRegistrosDiaPasado(sucesos);
            } else if (tipo == ISucesoDiario.TipoSucesoDiario.TIPO_SUCESO_DIA_ACTUAL) {
                mListaItems = construirListaDiaActual(sucesos);
            } else {
                mListaItems = construirListaDiaFuturo(sucesos);
            }
        } else {
            mListaItems = new ArrayList<>();
        }
    }

    /**
     * Past days hold attendance records only. NORMAL, BLE, QR and EXTERNA records become
     * programmed-past items, and any other attendance type becomes a manual-past item, in input
     * order.
     */
    private List<SucesoDiarioItem> construirListaRegistrosDiaPasado(List<ISucesoDiario> sucesos) {
        List<SucesoDiarioItem> lista = new ArrayList<>();
        for (final ISucesoDiario registroManual : sucesos) {
            SucesoDiarioItem itemRegistroManual;
            TipoAsistencia tipoAsistencia = registroManual.getRegistroAsistencia().getTipoAsistencia();

            if (tipoAsistencia == TipoAsistencia.ASISTENCIA_NORMAL ||
                    tipoAsistencia == TipoAsistencia.ASISTENCIA_BLE ||
                    tipoAsistencia == TipoAsistencia.ASISTENCIA_QR ||
                    tipoAsistencia == TipoAsistencia.ASISTENCIA_EXTERNA) {
                itemRegistroManual = new RegistroProgramadoPasadoItem(registroManual);
            } else {
                itemRegistroManual = new RegistroManualPasadoItem(registroManual);
            }
            lista.add(itemRegistroManual);
        }
        return lista;
    }

    private List<SucesoDiarioItem> construirListaDiaFuturo(List<ISucesoDiario> sucesos) {
        // Read once per build; only the exact text "true" makes backend topics editable.
        boolean topicEditable = mConfig.getValor("attendance.topic.editable").equals("true");
        List<SucesoDiarioItem> lista = new ArrayList<>();
        for (final ISucesoDiario sucesoDia : sucesos) {
            SucesoDiarioItem itemSucesoDiaFuturo;
            // Only backend-origin topics become programmed items; every other origin is treated as
            // manual and gets no editable flag.
            if (sucesoDia.getActividad().getTipoOrigen() == TipoOrigenTopic.TOPIC_ORIGEN_BACKEND) {
                itemSucesoDiaFuturo = new SucesoProgramadoFuturoItem(sucesoDia, topicEditable);
            } else {
                itemSucesoDiaFuturo = new SucesoManualFuturoItem(sucesoDia);
            }
            lista.add(itemSucesoDiaFuturo);
        }
        return lista;
    }

    /**
     * Splits today's entries into records and activities, pairs each activity with at most one
     * matching record, and appends the leftover records after the activity items. Example:
     * activities A and B with records r1, which matches A, and r2, which matches nothing, give [A
     * with r1, B, r2].
     */
    private List<SucesoDiarioItem> construirListaDiaActual(List<ISucesoDiario> sucesos) {
        List<SucesoDiarioProgramado> actividades = new ArrayList<>();
        List<SucesoDiarioHistorico> asistencias = new ArrayList<>();
        List<SucesoDiarioItem> listaActividades;
        for (ISucesoDiario sucesoDia : sucesos) {
            // The record test runs first, so an entry that reports both goes to asistencias;
            // entries that report neither are dropped.
            if (sucesoDia.esRegistroAsistencia()) {
                asistencias.add((SucesoDiarioHistorico) sucesoDia);
            } else if (sucesoDia.esActividad()) {
                actividades.add((SucesoDiarioProgramado) sucesoDia);
            }
        }

        listaActividades = new ArrayList<>();
        for (SucesoDiarioProgramado actividad : actividades) {
            int indiceRegistroCoincidenteConActividad = hayRegistroCoincidenteConActividad(actividad, asistencias);
            SucesoDiarioItem itemSucesoDiaHoy;
            if (indiceRegistroCoincidenteConActividad != -1) {
                RegistroAsistencia registroAsistencia = asistencias.get(indiceRegistroCoincidenteConActividad).getRegistroAsistencia();
                itemSucesoDiaHoy = crearItemSucesoDiaHoy(new SucesoProgramadoConAsistencia(
                        actividad.getActividad(),
                        actividad.getSuceso(),
                        registroAsistencia));
                // Removing the paired record keeps it from matching a later activity and from
                // reappearing as a standalone record.
                asistencias.remove(indiceRegistroCoincidenteConActividad);
            } else {
                itemSucesoDiaHoy = crearItemSucesoDiaHoy(actividad);
            }
            listaActividades.add(itemSucesoDiaHoy);
        }
        // The copy turns the List<SucesoDiarioHistorico> into a List<ISucesoDiario>, which Java
        // generics do not accept directly.
        listaActividades.addAll(construirListaRegistrosDiaActual(new ArrayList<>(asistencias)));
        return listaActividades;
    }

    /**
     * Returns the index of the first matching record, or -1 when none matches; the caller uses the
     * index both to read the record and to remove it.
     */
    private int hayRegistroCoincidenteConActividad(SucesoDiarioProgramado sucesoDia, List<SucesoDiarioHistorico> asistencias) {
        for (int i = 0; i < asistencias.size(); i++) {
            if (esMismoEventoEnHorario(sucesoDia, asistencias.get(i))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * A record matches when its topic id equals the activity's and the suceso is present. The info
     * texts must also be equal or both null, although manual records skip this check. Finally, the
     * record's hour and minute must fall between the suceso's start and end, with both ends
     * inclusive. Example: a suceso from 10:00 to 11:00 and a record at 11:00:40 reduce to 11:00,
     * which matches.
     */
    private boolean esMismoEventoEnHorario(SucesoDiarioProgramado sucesoDia, SucesoDiarioHistorico registro) {
        boolean isMismoEventoEnHorario = false;
        if (sucesoDia.getActividad().getIdTopic().equals(registro.getRegistroAsistencia().getIdTopic())) {
            Suceso sucesoDiaProgramado = sucesoDia.getSuceso();
            if (sucesoDiaProgramado != null) {
                String infoExtra = SucesoDiarioProgramado.getInfoExtra(sucesoDia.getActividad(), sucesoDiaProgramado);
                String infoRegistro = registro.getRegistroAsistencia().getInfo();
                if ((infoExtra != null && infoExtra.equals(infoRegistro))
                        || (infoExtra == null && infoRegistro == null)
                        || registro.getRegistroAsistencia().getTipoAsistencia().equals(TipoAsistencia.ASISTENCIA_MANUAL)) {
                    Date finSuceso = sucesoDiaProgramado.getHoraFin();
                    Date inicioSuceso = sucesoDiaProgramado.getHoraInicio();
                    // The record's date and seconds are dropped before comparing it with the
                    // suceso's times.
                    Date fechaRegistro = obtenerHoraRegistro(registro.getRegistroAsistencia().getFecha());
                    if ((inicioSuceso.compareTo(fechaRegistro) <= 0) &&
                            (finSuceso.compareTo(fechaRegistro) >= 0)) {
                        isMismoEventoEnHorario = true;
                    }
                }
            }
        }
        return isMismoEventoEnHorario;
    }

    /**
     * Starts from epoch zero in the default time zone and copies just hour and minute, leaving
     * seconds and milliseconds at zero, so records of any date map onto the same base day.
     */
    private Date obtenerHoraRegistro(Date horaRegistroAsistencia) {
        // Para comparar se deben utilizar fechas en rango ese mismo día
        Calendar horaRegistro = Calendar.getInstance();
        horaRegistro.setTime(horaRegistroAsistencia);
        Calendar horaFecha = Calendar.getInstance();
        horaFecha.setTimeInMillis(0);
        horaFecha.set(Calendar.HOUR_OF_DAY, horaRegistro.get(Calendar.HOUR_OF_DAY));
        horaFecha.set(Calendar.MINUTE, horaRegistro.get(Calendar.MINUTE));
        return horaFecha.getTime();
    }

    private SucesoDiarioItem crearItemSucesoDiaHoy(ISucesoDiario sucesoDia) {
        SucesoDiarioItem itemSucesoDiaHoy;
        boolean topicEditable = mConfig.getValor("attendance.topic.editable").equals("true");
        // Combined items carry a record, so they may get the reopen button. The combined case
        // tests for APP_ASISTENCIA while the plain case tests for BACKEND, so an origin that is
        // neither becomes a programmed item with a record but a manual item without one.
        if (sucesoDia.esActividad() && sucesoDia.esRegistroAsistencia()) {
            boolean mostrarBotonReabrir = esMostrarBotonReabrir(sucesoDia);
            if (sucesoDia.getActividad().getTipoOrigen() == TipoOrigenTopic.TOPIC_ORIGEN_APP_ASISTENCIA) {
                itemSucesoDiaHoy = new SucesoManualConRegistroItem(sucesoDia, mostrarBotonReabrir);
            } else {
                itemSucesoDiaHoy = new SucesoProgramadoConRegistroItem(sucesoDia, mostrarBotonReabrir, topicEditable);
            }
        } else if (sucesoDia.getActividad().getTipoOrigen() == TipoOrigenTopic.TOPIC_ORIGEN_BACKEND) {
            itemSucesoDiaHoy = new SucesoProgramadoItem(sucesoDia, topicEditable);
        } else {
            itemSucesoDiaHoy = new SucesoManualItem(sucesoDia);
        }
        return itemSucesoDiaHoy;
    }


    /**
     * True only for records whose attendee is the organizer and whose time lies within the
     * reopening limit of now, in either direction because of Math.abs. Example: a 30-minute limit
     * is 1,800,000 ms, so a record 25 minutes old shows the button and one 31 minutes old does
     * not.
     */
    private boolean esMostrarBotonReabrir(ISucesoDiario sucesoDia) {
        boolean mostrarBotonReopen = false;
        RegistroAsistencia registro = sucesoDia.getRegistroAsistencia();
        if (registro.getTipoAsistente() == TipoAsistente.ASISTENTE_ORGANIZADOR) {
            Date fechaRegistroAsistencia = registro.getFecha();
            Calendar ahora = Calendar.getInstance();
            long tiempoDesdeEnvioMillis = Math.abs(ahora.getTimeInMillis() - fechaRegistroAsistencia.getTime());

            long limiteEnMinutos = 30; // Por defecto
            try {
                String borradoMinutos = mConfig.getValor("attendance.reopening.minutes");
                // A missing or non-numeric value makes parseLong throw; the catch logs it and the
                // 30-minute default stays.
                limiteEnMinutos = Long.parseLong(borradoMinutos);
            } catch (Exception e) {
                Log.d("Asistencia", "Error", e);
            }
            // minutos en milliseconds
            long limiteEnMillis = limiteEnMinutos * 60000;
            if (tiempoDesdeEnvioMillis <= limiteEnMillis) {
                mostrarBotonReopen = true;
            }
        }
        return mostrarBotonReopen;
    }

    /**
     * Same type split as for past days, but today's items also carry the reopen flag.
     */
    private List<SucesoDiarioItem> construirListaRegistrosDiaActual(List<ISucesoDiario> sucesos) {
        List<SucesoDiarioItem> lista = new ArrayList<>();
        for (final ISucesoDiario registroManual : sucesos) {
            boolean mostrarBotonReopen = esMostrarBotonReabrir(registroManual);
            SucesoDiarioItem itemRegistroManual;
            TipoAsistencia tipoAsistencia = registroManual.getRegistroAsistencia().getTipoAsistencia();
            if (tipoAsistencia == TipoAsistencia.ASISTENCIA_NORMAL ||
                    tipoAsistencia == TipoAsistencia.ASISTENCIA_BLE ||
                    tipoAsistencia == TipoAsistencia.ASISTENCIA_QR ||
                    tipoAsistencia == TipoAsistencia.ASISTENCIA_EXTERNA) {
                itemRegistroManual = new RegistroProgramadoItem(registroManual, mostrarBotonReopen);
            } else {
                itemRegistroManual = new RegistroManualItem(registroManual, mostrarBotonReopen);
            }
            lista.add(itemRegistroManual);
        }
        return lista;
    }

    void ordenarLista() {
        // Sorts mListaItems in place with ComparatorSucesoDiarioItem.
        mListaItems.sort(new ComparatorSucesoDiarioItem());
    }

    /**
     * Returns the stored list itself, so a later sort changes what earlier callers hold.
     */
    List<SucesoDiarioItem> obtenerListaItems() {
        return mListaItems;
    }
}
