/*
 * Pairs an event type with an attendance record and holds both as plain mutable references.
 * Nothing is copied on the way in or out, so later changes to the passed RegistroAsistencia show
 * through this object.
 */
package es.seldatro.android.asistencia.modelo;

public class AperturaEvento
{
    private RegistroAsistencia registroAsistencia;
    private TipoEvento tipoEvento;

    /**
     * The constructor assigns through the setters, so any check added to a setter also applies
     * when an instance is built.
     */
    public AperturaEvento(TipoEvento tipoEvento, RegistroAsistencia registroAsistencia)
    {
        setTipoEvento(tipoEvento);
        setRegistroAsistencia(registroAsistencia);
    }

    public RegistroAsistencia getRegistroAsistencia()
    {
        return registroAsistencia;
    }

    public void setRegistroAsistencia(RegistroAsistencia registroAsistencia)
    {
        this.registroAsistencia = registroAsistencia;
    }

    public TipoEvento getTipoEvento()
    {
        return tipoEvento;
    }

    public void setTipoEvento(TipoEvento tipoEvento)
    {
        this.tipoEvento = tipoEvento;
    }
}
