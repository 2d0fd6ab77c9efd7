package es.seldatro.android.asistencia.modelo;

/**
 * An event base paired with its BLE distance estimate. The base fields are copied through
 * EventInfoBase's copy constructor.
 */
public class EventInfoDistancia extends EventInfoBase
{

    /**
     * Estimación de la distancia para la asistencia por BLE
     */
    private double distanciaEstimadaBLE;

    /**
     * Constructor de la clase
     */
    public EventInfoDistancia(EventInfoBase evento, double distanciaEstimada)
    {
        super(evento);
        // Stored as given, with no range or sign check.
        this.distanciaEstimadaBLE = distanciaEstimada;
    }

    public double getDistanciaEstimadaBLE()
    {
        return this.distanciaEstimadaBLE;
    }

    public void setDistanciaEstimadaBLE(double distanciaEstimadaBLE)
    {
        this.distanciaEstimadaBLE = distanciaEstimadaBLE;
    }
}
