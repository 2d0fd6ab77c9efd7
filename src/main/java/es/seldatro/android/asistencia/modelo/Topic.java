package es.seldatro.android.asistencia.modelo;

import es.seldatro.android.asistencia.modelo.suceso.Suceso;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Esta clase define una Actividad (instancia de {@link Topic}).
 * En ella se incluyen las siguientes propiedades:
 * <ul>
 *     <li>id sobre la base de datos.</li>
 *     <li>id de Topic creado en Pulsar</li>
 *     <li>nombre</li>
 *     <li>información adicional (info)</li>
 *     <li>fecha de inicio</li>
 *     <li>fecha de fin</li>
 *     <li>fecha de edición</li>
 *     <li>si está sincronizada o no</li>
 *     <li>los suceso que estén asociados</li>
 * </ul>
 */
public class Topic extends TopicBase {

    private Long id;
    private Date fechaInicio;
    private Date fechaFin;
    /**
     * Indica si la actividad está sincronizada con el servidor o no. Pasa a no sincronizada cuando se indica
     * una fecha de edición.
     */
    private boolean sincronizado;
    /**
     * Es la fecha de la última edición en el caso de que se haya editado ya que la última sincronización.
     */
    private Date editTime;
    private List<Suceso> sucesos;

    /**
     * Starts as synchronised with an empty list, so code that loops over the sucesos never meets a
     * null list.
     */
    public Topic() {
        // Valores por defecto
        sincronizado = true;
        sucesos = new ArrayList<Suceso>();
    }

    /**
     * Dates and sucesos become new objects, but editTime shares the same Date instance as the
     * original.
     */
    public Topic(Topic original) {
        super(original);

        this.id = original.id;

        // Duplicamos las fecha y hora para que no se pueda modificar al original
        if (original.fechaInicio != null) {
            this.fechaInicio = (Date) original.fechaInicio.clone();
        }
        if (original.fechaFin != null) {
            this.fechaFin = (Date) original.fechaFin.clone();
        }

        this.sincronizado = original.sincronizado;
        this.editTime = original.editTime;

        // Y creamos copias de las copias de los sucesos.
        this.sucesos = new ArrayList<>();
        // Each copied Suceso keeps the original's topicPadre, not this new copy, because the
        // Suceso copy constructor passes on the parent it already had.
        for (Suceso horario : original.sucesos) {
            this.sucesos.add(new Suceso(horario));
        }
    }

    /**
     * Constructor.
     *
     * @param nombre      Nombre de la actividad
     * @param info        Información adicional de la actividad. Puede ser la descripción.
     * @param fechaInicio Fecha de inicio de la actividad
     * @param fechaFin    Fecha final de la actividad
     */
    public Topic(Long id, String idTopic, String nombre, String info, TipoOrigenTopic tipoOrigen, Date fechaInicio, Date fechaFin, List<Suceso> sucesos) {
        super(idTopic, nombre, info, tipoOrigen);
        this.id = id;
        this.fechaInicio = fechaInicio;
        this.fechaFin = fechaFin;
        // La definimos como sincronizada, ya que desde el constructor se parte de una situación donde
        // no se desea marcar como sucio (sin sincronizar). Para ello se marcará como no sincronizada usando
        // el punto de entrada setEditTime.
        this.sincronizado = true;
        // This runs after id is assigned because setSucesos gives each Suceso this topic's id as
        // it stands at this point. A null list becomes an empty one.
        setSucesos(sucesos);
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Date getFechaInicio() {
        return fechaInicio;
    }

    public void setFechaInicio(Date fechaInicio) {
        this.fechaInicio = fechaInicio;
    }

    public Date getFechaFin() {
        return fechaFin;
    }

    public void setFechaFin(Date fechaFin) {
        this.fechaFin = fechaFin;
    }

    /**
     * Asigna los valores de inicio y fin de prudencia.
     */
    public void setFechas(Date fechaInicio, Date fechaFin) {

        // The check runs only when both dates are present. A start equal to the end is allowed,
        // and a start after the end throws before either field changes.
        if (fechaInicio != null && fechaFin != null) {
            if (fechaInicio.compareTo(fechaFin) > 0) {
                throw new IllegalArgumentException();
            }
        }

        this.fechaInicio = fechaInicio;
        this.fechaFin = fechaFin;
    }

    /**
     * Indica si el topic tiene las fecha/s de inicio y fin definidas.
     */
    public boolean tieneFechasDefinidas() {
        return ((this.fechaInicio != null) && (this.fechaFin != null));
    }

    public boolean getSincronizado() {
        return sincronizado;
    }

    public void setSincronizado(boolean sincronizado) {
        this.sincronizado = sincronizado;
    }

    /**
     * Establece fecha de edición y marca actividad como no sincronizada.
     */
    public void setEditTime(Date editTime) {
        // Cuando estemos indicando el editTime la entendemos como una modificación
        // (edición que cambia datos que hay que sincronizar)
        this.sincronizado = false;

        this.editTime = editTime;
    }

    public Date getEditTime() {
        return editTime;
    }

    public List<Suceso> getSucesos() {
        return sucesos;
    }

    /**
     * This keeps the caller's list itself and points every Suceso in it at this topic. It is final
     * so a subclass cannot change what the constructor calls.
     */
    public final void setSucesos(List<Suceso> sucesos) {
        if (sucesos != null) {
            this.sucesos = sucesos;
            for (Suceso horario : sucesos) {
                horario.setTopicPadre(this);
            }
        } else {
            this.sucesos = new ArrayList<>();
        }
    }

    /**
     * Comprueba si el topic pasado como parámetro coincide
     * en algún horario.
     *
     * @param topic Topic a comparar
     */
    public void comprobarSiAlgunHorarioCoincide(Topic topic) {
        // Si las actividades coinciden en tiempo pasamos a ver
        // si los horarios coinciden
        if (esActividadCoincidenteEnTiempo(topic)) {
            // Reached only when the date ranges overlap or one of the topics lacks dates. The
            // first ColisionHorariosException ends the whole check.
            for (Suceso horarioPropio : sucesos) {
                // Como las actividades SI coinciden en tiempo, ahora
                // tendremos que ver si los horarios de todas ellas coinciden
                comprobarHorarioSolapadoConActividad(horarioPropio, topic);
            }
        }
    }

    /**
     * Indica si la actividad otraActividad coincide en rango de prudencia
     * con este objeto.
     */
    public boolean esActividadCoincidenteEnTiempo(Topic otraActividad) {
        // Starts as true, so a topic without both dates counts as overlapping every other topic.
        boolean sonCoincidentesEnTiempo = true;

        if (otraActividad.tieneFechasDefinidas()) {
            if (tieneFechasDefinidas()) {
                Date fechaInicioOtraActividad = otraActividad.getFechaInicio();
                Date fechaFinOtraActividad = otraActividad.getFechaFin();
                // The three cases are: the other range covers this start, the other range lies
                // inside this one, or the other range covers this end. Bounds are inclusive, so
                // 1–10 against 10–20 counts as overlapping through the third case.
                boolean sonCoincidentes = (fechaInicioOtraActividad.compareTo(fechaInicio) <= 0 && fechaFinOtraActividad.compareTo(fechaInicio) >= 0) ||
                        (fechaInicioOtraActividad.compareTo(fechaInicio) >= 0 && fechaFinOtraActividad.compareTo(fechaFin) <= 0) ||
                        (fechaInicioOtraActividad.compareTo(fechaFin) <= 0 && fechaFinOtraActividad.compareTo(fechaFin) >= 0);

                sonCoincidentesEnTiempo = sonCoincidentes;
            }
        }

        return sonCoincidentesEnTiempo;
    }

    /**
     * Comprueba si el Suceso pasado como parámetro coincide con cualquier
     * Suceso de parentesco con este objeto.
     *
     * @param horario Suceso a comparar.
     */
    public void comprobarSiAlgunHorarioCoincide(Suceso horario) {
        // Ids are compared with equals, so every own Suceso must have a non-null id. A Suceso
        // whose id matches the one passed in is skipped.
        for (Suceso horarioPropio : sucesos) {
            // Si estamos tratando de comprobar el Suceso a sí mismo
            // entonces, obviamente, ignoramos tal comprobación.
            if (!horarioPropio.getId().equals(horario.getId())) {
                horarioPropio.comprobarSiHorarioCoincide(horario);
            }
        }
    }


    /**
     * Comprueba si 2 horarios coinciden, tomando como parámetro de entrada un Suceso y una Topic
     *
     * @param horario         Suceso a comprobar
     * @param otraActividad Topic que contiene el suceso otroHorario
     */
    private static void comprobarHorarioSolapadoConActividad(Suceso horario, Topic otraActividad) {
        // Obtenemos cada horario de la otraActividad para ver si dos
        // horarios coinciden
        for (Suceso otroHorario : otraActividad.getSucesos()) {
            // A collision throws out of the loop, so the remaining sucesos are not checked.
            horario.comprobarSiHorarioCoincide(otroHorario);
        }
    }
}
