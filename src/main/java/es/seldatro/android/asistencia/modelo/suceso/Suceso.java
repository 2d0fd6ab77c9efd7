package es.seldatro.android.asistencia.modelo.suceso;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import es.seldatro.android.asistencia.modelo.Topic;
import es.seldatro.android.asistencia.room.objects.TopicDB;
import es.seldatro.android.asistencia.visor.ColisionHorariosException;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

@Entity(tableName = "sucesos", foreignKeys = @ForeignKey(entity = TopicDB.class, parentColumns = "id",
        childColumns = "topic_id", onDelete = ForeignKey.CASCADE))
public class Suceso {

    @PrimaryKey(autoGenerate = true)
    private Long id;
    @ColumnInfo(name = "hora_inicio")
    private Date horaInicio;
    @ColumnInfo(name = "hora_fin")
    private Date horaFin;
    @ColumnInfo(name = "dias_semana")
    private List<String> diasSemana;
    private String info;
    @Ignore
    private Topic topicPadre;
    @ColumnInfo(name = "topic_id")
    public Long topicId;

    /**
     * Only the time of day is meaningful. The current hour and minute are added to local midnight
     * of the epoch day, not to today. The default day list is an immutable single-element list, so it can
     * be replaced but not added to.
     */
    public Suceso() {
        Calendar todayTime = Calendar.getInstance();

        // Instanciando la hora actual
        int horaActual = todayTime.get(Calendar.HOUR_OF_DAY);
        int minutoActual = todayTime.get(Calendar.MINUTE);

        // Igualado la hora a cero para poder crear el objeto date
        todayTime.clear();

        // Insertando la hora y el minuto en el tiempo
        todayTime.add(Calendar.HOUR_OF_DAY, horaActual);
        todayTime.add(Calendar.MINUTE, minutoActual);
        horaInicio = todayTime.getTime();

        // Establece la hora final con una hora más que la de la creación del fragmento
        todayTime.add(Calendar.HOUR_OF_DAY, 1);
        // Adding an hour near midnight rolls into the next day, so the end always stays after the
        // start.
        horaFin = todayTime.getTime();

        // Se establece por defecto el lunes como el día de la semana
        diasSemana = Collections.singletonList("L");

        info = "";
    }

    /**
     * The dates are cloned, and null dates throw. The day list is kept as given, and id and
     * topicPadre stay null.
     */
    @Ignore
    public Suceso(Date horaInicio, Date horaFin, List<String> diasSemana, String info) {
        this.horaInicio = (Date) horaInicio.clone();
        this.horaFin = (Date) horaFin.clone();
        this.diasSemana = diasSemana;
        this.info = info;
    }

    /**
     * Constructor copia que establece las nuevas referencias de las fechas y listas.
     * Esto permite que la instancia resultado no tenga referencias a la original.
     */
    @Ignore
    public Suceso(Suceso original) {
        this.id = original.id;
        this.topicId = original.topicId;
        // setTopicPadre reads the topic's id, so the original must already have a parent topic.
        this.setTopicPadre(original.getTopicPadre());
        this.horaInicio = (original.horaInicio == null) ? null : (Date) original.horaInicio.clone();
        this.horaFin = (original.horaFin != null) ? (Date) original.horaFin.clone() : null;
        this.diasSemana = new ArrayList<String>();
        // The original's day list must not be null.
        this.diasSemana.addAll(original.diasSemana);
        this.info = original.info;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Date getHoraInicio() {
        // This returns the stored instance, unlike the setters, which clone. Changing the returned
        // Date changes this Suceso.
        return (this.horaInicio == null) ? null : this.horaInicio;
    }

    public void setHoraInicio(Date horaInicio) {
        this.horaInicio = (Date) horaInicio.clone();
    }

    public Date getHoraFin() {
        return (this.horaFin == null) ? null : this.horaFin;
    }

    public void setHoraFin(Date horaFin) {
        this.horaFin = (Date) horaFin.clone();
    }

    public void setHoraInicioFin(Date horaInicio, Date horaFin) {
        // The comparison is strict, so a start equal to the end is rejected as well.
        if (horaInicio.compareTo(horaFin) < 0) {
            this.horaInicio = (Date) horaInicio.clone();
            this.horaFin = (Date) horaFin.clone();
        } else {
            throw new IllegalArgumentException("La hora de inicio no puede ser mayor que la hora del fin de la actividad");
        }
    }

    public List<String> getDiasSemana() {
        return diasSemana;
    }

    public void setDiasSemana(List<String> diasSemana) {
        this.diasSemana = diasSemana;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    /**
     * Id del topic padre, que es con quien mantiene la relación en la base de datos
     */
    public Long getTopicPadreId() {
        return topicId;
    }

    /**
     * Objeto topic padre
     */
    public Topic getTopicPadre() {
        return topicPadre;
    }

    /**
     * Incluye tanto el id como el objeto del topic padre. La relación en base de datos se hará por el id mientras que
     * quien podrá realizar la consulta del objeto será esta clase.
     */
    public final void setTopicPadre(Topic topic) {
        // The id is captured now. A later setId on the topic is not reflected in topicId. The
        // topic must not be null.
        this.topicId = topic.getId();
        this.topicPadre = topic;
    }

    /**
     * Comprueba si 2 horarios coinciden
     */
    public void comprobarSiHorarioCoincide(Suceso horario) {
        // Simplemente se comprueban los días
        if (hayElementosComunes(this.diasSemana, horario.getDiasSemana())) {
            // This throws only when the two share at least one day and their hours overlap. The
            // exception carries this Suceso's parent topic.
            if (estaHorarioDentroDeIntervalo(horario, this.horaInicio, this.horaFin)) {
                throw new ColisionHorariosException(this.getTopicPadre());
            }
        }
    }

    /**
     * Devuelve true si lista1 y lista2 tienen elementos comunes.
     */
    private static boolean hayElementosComunes(List<String> lista1, List<String> lista2) {
        boolean hayElementosComunes = false;
        // Stops at the first shared element. Neither list may be null.
        for (String element : lista1) {
            if (lista2.contains(element)) {
                hayElementosComunes = true;
                break;
            }
        }

        return hayElementosComunes;
    }

    /**
     * Verifica si un suceso (que contiene sus propias propiedades de hora) se solapa
     * con el intervalo de tiempo indicado.
     *
     */
    public static boolean estaHorarioDentroDeIntervalo(Suceso horario, Date horaInicio, Date horaFin) {
        Date horaInicioHorario = horario.getHoraInicio();
        Date horaFinHorario = horario.getHoraFin();

        // The bounds are strict at the edges, so back-to-back slots do not collide: 10:00–11:00
        // against 11:00–12:00 gives false. Topic's date check, by contrast, counts touching ranges
        // as overlapping.
        boolean estaDentroDelIntervalo = ((horaInicioHorario.compareTo(horaInicio) <= 0) && (horaFinHorario.compareTo(horaInicio) > 0)) ||
                ((horaInicioHorario.compareTo(horaInicio) >= 0) && (horaFinHorario.compareTo(horaFin) <= 0)) ||
                ((horaInicioHorario.compareTo(horaFin) < 0) && (horaFinHorario.compareTo(horaFin) > 0));

        return estaDentroDelIntervalo;
    }

}
