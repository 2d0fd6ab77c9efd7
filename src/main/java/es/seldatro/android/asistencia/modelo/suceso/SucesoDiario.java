package es.seldatro.android.asistencia.modelo.suceso;

/**
 * Suceso diario que puede ser una actividad programada o un registro de asistencia. Dependiendo del tipo suceso tendrá un
 * nombre e información o más.
 * Para hacer esto se parte de una actividad ({@link es.seldatro.android.asistencia.modelo.Topic}) y un suceso ({@link Suceso})
 * que podría estar vacío (una actividad sin horario)
 * o un registro de asistencia ({@link es.seldatro.android.asistencia.modelo.RegistroAsistencia}).
 */
public abstract class SucesoDiario implements ISucesoDiario {
    /**
     * Subclasses set this again in their own constructors.
     */
    protected TipoSucesoDiario mTipoSuceso;

    /**
     * The default is the current day.
     */
    public SucesoDiario() {
        mTipoSuceso = TipoSucesoDiario.TIPO_SUCESO_DIA_ACTUAL;
    }

    public void setTipoSuceso(TipoSucesoDiario tipoSuceso) {
        mTipoSuceso = tipoSuceso;
    }
}
