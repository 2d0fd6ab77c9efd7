package es.seldatro.android.asistencia.network.mappers;

import android.util.Log;

import es.seldatro.android.asistencia.modelo.Member;
import es.seldatro.android.asistencia.modelo.TipoOrigenTopic;
import es.seldatro.android.asistencia.modelo.Topic;
import es.seldatro.android.asistencia.modelo.TopicMember;
import es.seldatro.android.asistencia.modelo.suceso.Suceso;
import es.seldatro.android.asistencia.network.objects.Agenda;
import es.seldatro.android.asistencia.network.objects.MemberNetwork;
import es.seldatro.android.asistencia.network.objects.MemberTopic;
import es.seldatro.android.asistencia.network.objects.SetTopicsRequest;
import es.seldatro.android.asistencia.network.objects.SucesoNetwork;
import es.seldatro.android.asistencia.network.objects.TopicMemberNetwork;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

/**
 * Clase con métodos para conversiones de objetos de backend a objetos usados en la app y viceversa
 */
public final class ConversorBackend {

    /**
     * Throws even when reached through reflection, so the class stays a holder of static
     * conversions only.
     */
    private ConversorBackend() {
        throw new IllegalStateException("No se puede instanciar");
    }

    /**
     * Convierte una colección de actividades del backend en actividades válidas para la aplicación
     *
     * @param topicsBackend Actividades obtenidas del backend
     * @return Actividades convertidas para usar desde la app
     */
    public static List<Topic> convertirActividadesBackend(List<MemberTopic> topicsBackend) {
        // Keeps the backend order with one Topic per entry; an empty input gives an empty list.
        final List<Topic> actividades = new ArrayList<>();
        for (MemberTopic topicBackend : topicsBackend) {
            actividades.add(convertirActividadBackend(topicBackend));
        }
        return actividades;
    }

    /**
     * Convierte una action de backend a Topic válido para la app
     *
     * @param topicBackend Action de backend
     * @return Topic para la app
     */
    public static Topic convertirActividadBackend(MemberTopic topicBackend) {
        final Topic actividad = new Topic();

        actividad.setIdTopic(topicBackend.getIdTopic());
        actividad.setNombre(topicBackend.getNombre());
        actividad.setInfo(topicBackend.getInfo());
        actividad.setTipoOrigen(convertirATipoOrigenTopic(topicBackend.getTipo()));
        // A malformed hour throws IllegalArgumentException (see convertirStringHoraADate) and ends
        // this block. The fechas may already be set, but the sucesos stay unset, and the topic is
        // still returned.
        try {
            if (topicBackend.getAgenda() != null) {
                // Both ends are required; if only one is present, neither date is set.
                if (topicBackend.getAgenda().getFechaInicio() != null && topicBackend.getAgenda().getFechaFin() != null) {
                    actividad.setFechas(convertirStringFechaADate(topicBackend.getAgenda().getFechaInicio()),
                            convertirStringFechaADate(topicBackend.getAgenda().getFechaFin()));
                }
                if (topicBackend.getAgenda().getSucesos() != null) {

                    // The whole list is converted before it is assigned, so a failure on any
                    // suceso leaves the topic with no sucesos rather than a partial list.
                    actividad.setSucesos(convertirSucesosBackend(topicBackend.getAgenda().getSucesos()));
                }
            }
        } catch (IllegalArgumentException e) {
            Timber.e("Hora o Fecha de fin anterior a la de inicio");
        }
        return actividad;
    }


    public static TopicMember convertirActividadBaseBackend(TopicMemberNetwork topicBackend) {
        final TopicMember actividad = new TopicMember();

        actividad.setIdTopic(topicBackend.getIdTopic());
        actividad.setNombre(topicBackend.getNombre());
        actividad.setInfo(topicBackend.getInfo());
        actividad.setTipoOrigen(convertirATipoOrigenTopic(topicBackend.getTipo()));


        // Member is optional here, but convertirMemberDeBackend itself needs a non-null argument.
        if (topicBackend.getMember() != null)
            actividad.setMember(convertirMemberDeBackend(topicBackend.getMember()));
        return actividad;
    }

    public static Member convertirMemberDeBackend(MemberNetwork memberBackend) {
        return new Member(memberBackend.getUsername(), memberBackend.getFirstname(),
                memberBackend.getLastname());
    }

    /**
     * Convierte una fecha con el formato yyyy-MM-dd en fecha de java
     *
     * @param fechaTexto Representación en forma de texto de la fecha
     */
    private static Date convertirStringFechaADate(final String fechaTexto) {
        // Null, empty and unparseable text all give null, and a parse failure is swallowed. Parsed
        // dates fall at midnight in the device time zone.
        Date d = null;
        try {
            if (fechaTexto != null && fechaTexto.length() > 0) {
                // A new SimpleDateFormat on each call, because that class is not thread-safe and
                // must not be shared.
                d = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(fechaTexto);
            }
        } catch (ParseException e) {
            // No se debería de producir
        }
        return d;
    }

    /**
     * Convierte una fecha de java en texto con el formato yyyy-MM-dd
     */
    private static String convertirDateAFechaString(final Date fecha) {
        String fechaTexto = null;
        if (fecha != null) {
            fechaTexto = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(fecha);
        }
        return fechaTexto;
    }


    private static List<Suceso> convertirSucesosBackend(List<SucesoNetwork> suscesosBackend) {
        final List<Suceso> sucesos = new ArrayList<>();
        for (SucesoNetwork sucesoBackend : suscesosBackend) {
            // Days are split on commas with any surrounding spaces, so "M, X ,J" gives M, X and J.
            // A missing or empty value defaults to the single day "L", so every converted suceso
            // has at least one day.
            final Suceso suceso = new Suceso();
            // A malformed hour throws IllegalArgumentException out of this method; a null hour
            // becomes null.
            suceso.setHoraInicioFin(convertirStringHoraADate(sucesoBackend.getHoraInicio()),
                    convertirStringHoraADate(sucesoBackend.getHoraFin()));

            //dias semana vienen en formato "M","X" etc separados por comas.
            if (sucesoBackend.getDiasSemana() == null || sucesoBackend.getDiasSemana().length() == 0)
                //si no viene nada, ponemos el evento por defecto
                suceso.setDiasSemana(Collections.singletonList("L"));
            else
                suceso.setDiasSemana(Arrays.asList(sucesoBackend.getDiasSemana().split("\\s*,\\s*")));

            suceso.setInfo(sucesoBackend.getInfo());
            sucesos.add(suceso);
        }
        return sucesos;
    }

    /**
     * Prepara la colección de actividades de la Base de datos para peticiones al backend
     *
     * @param topics Actividades de la BD
     * @return Actividades con el formato necesario para el backend
     */
    public static List<MemberTopic> convertirActividadesABackend(final List<Topic> topics) {

        final List<MemberTopic> topicsBackend = new ArrayList<>();
        for (final Topic topic : topics) {
            topicsBackend.add(convertirActividadABackend(topic));
        }

        return topicsBackend;
    }

    /**
     * Prepara la colección de actividades de la Base de datos para peticiones de modificación al backend
     *
     * @param topics Actividades de la BD
     * @return Actividades con el formato necesario para el backend
     */
    public static List<SetTopicsRequest> convertirActividadesEditadasABackend(final List<Topic> topics) {
        final List<SetTopicsRequest> topicsBackend = new ArrayList<>();
        for (final Topic topic : topics) {
            // This compiles only because MemberTopic is a SetTopicsRequest, so inserts and edits
            // share one conversion.
            final SetTopicsRequest modTopic = convertirActividadABackend(topic);
            topicsBackend.add(modTopic);
        }
        return topicsBackend;
    }


    /**
     * Prepara el objeto {@link Topic} para inserción en el backend
     *
     * @param topic Actividad de BD de la app
     * @return Action de backend con la configuración de la actividad
     */
    private static MemberTopic convertirActividadABackend(final Topic topic) {

        final Agenda agenda = convertirAAgendaBackend(topic);

        // Only id, edit time, tipo and agenda are sent; nombre and info are not copied into the
        // request.
        final MemberTopic topicBackend = new MemberTopic();
        topicBackend.setIdTopic(topic.getIdTopic());
        topicBackend.setEditTime(topic.getEditTime());
        topicBackend.setTipo(convertirATipoTopicBackend(topic.getTipoOrigen()));

        topicBackend.setAgenda(agenda);
        return topicBackend;
    }

    /**
     * Construye la agenda de backend con las fechas y sucesos de la actividad
     */
    static Agenda convertirAAgendaBackend(final Topic topic) {
        // Null dates become null strings. The sucesos list must not be null, since it is iterated.
        final String fechaInicio = ConversorBackend.convertirDateAFechaString(topic.getFechaInicio());
        final String fechaFin = ConversorBackend.convertirDateAFechaString(topic.getFechaFin());
        final List<SucesoNetwork> sucesos = convertirSucesosABackend(topic.getSucesos());
        return new Agenda(fechaInicio, fechaFin, sucesos);
    }


    private static List<SucesoNetwork> convertirSucesosABackend(List<Suceso> suscesosBD) {
        final List<SucesoNetwork> sucesosBackend = new ArrayList<>();
        for (Suceso sucesoBD : suscesosBD) {
            final SucesoNetwork sucesoBackend = new SucesoNetwork();
            // Both hours must be set, because they are formatted without a null check.
            sucesoBackend.setHoraInicio(convertirDateAStringHora(sucesoBD.getHoraInicio()));
            sucesoBackend.setHoraFin(convertirDateAStringHora(sucesoBD.getHoraFin()));
            // Writes the same comma-separated day format that convertirSucesosBackend reads.
            sucesoBackend.setDiasSemana(convertirArrayStringsAString(sucesoBD.getDiasSemana()));
            sucesoBackend.setInfo(sucesoBD.getInfo());
            sucesosBackend.add(sucesoBackend);
        }
        return sucesosBackend;
    }

    private static String convertirArrayStringsAString(List<String> diasSemana) {

        final StringBuilder builder = new StringBuilder();
        int i;
        // Joins with commas and no trailing separator, so [M, X] gives "M,X". At least one day is
        // required, because the last element is read after the loop. Lists built by
        // convertirSucesosBackend always have one.
        for (i = 0; i < diasSemana.size() - 1; i++) {
            builder.append(diasSemana.get(i));
            builder.append(",");
        }
        builder.append(diasSemana.get(i));

        return builder.toString();

    }


    /**
     * Parsea una hora en formato String (HH:mm) a un objeto Date - HH:mm en SimpleDateFormat es HORA:MINUTO en formato 24h
     *
     * @param literalHora Hora representada en un string
     */
    public static Date convertirStringHoraADate(final String literalHora) {
        Date horaDate = null;
        if (literalHora != null) {
            try {
                // Parses onto the epoch day in the device time zone, so only hour and minute carry
                // meaning. Parsing is lenient by default, so "25:00" rolls over to 01:00 of the
                // next day.
                horaDate = new SimpleDateFormat("HH:mm", Locale.getDefault()).parse(literalHora);
            } catch (ParseException e) {
                Log.e("ConversorBackend", "Una de las horas no tiene el formato esperado", e);
                // Rethrown unchecked: convertirActividadBackend catches it, while EventInfoMapper
                // lets it propagate.
                throw new IllegalArgumentException(e);
            }
        }
        return horaDate;
    }

    private static String convertirDateAStringHora(final Date hora) {
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(hora);
    }

    /**
     * Only the exact string "COMMON" maps to the backend origin. Any other value, "CUSTOM"
     * included, is an app topic, and a null tipo throws NullPointerException.
     */
    private static TipoOrigenTopic convertirATipoOrigenTopic(String tipoBackend) {
        return tipoBackend.equals("COMMON") ? TipoOrigenTopic.TOPIC_ORIGEN_BACKEND : TipoOrigenTopic.TOPIC_ORIGEN_APP_ASISTENCIA;
    }

    /**
     * Inverse of convertirATipoOrigenTopic, so a topic keeps its origin across a round trip.
     */
    private static String convertirATipoTopicBackend(TipoOrigenTopic tipoOrigen) {
        return tipoOrigen == TipoOrigenTopic.TOPIC_ORIGEN_BACKEND ? "COMMON" : "CUSTOM";
    }
}
