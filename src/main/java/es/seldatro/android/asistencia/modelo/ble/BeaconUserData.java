package es.seldatro.android.asistencia.modelo.ble;

/**
 * Datos de usuario que contiene el beacon.
 */
public class BeaconUserData {
    private final String uuid;
    private final String major;
    private final String minor;
    private final int codigoAsistencia;
    private double distancia;

    /**
     * Both arrays must hold exactly two bytes. Only the first byte of minor takes part in the
     * values built here.
     */
    public BeaconUserData(String uuid, byte[] major, byte[] minor) {
        if (major.length != 2 || minor.length != 2) {
            throw new IllegalArgumentException("Los parámetros de asistencia no son correctos");
        }

        this.uuid = uuid;
        // Bytes are formatted as unsigned, so a byte of 0x9a prints as "9a".
        this.major = String.format("0x%02x%02x", major[0], major[1]);
        this.minor = String.format("0x%02x", minor[0]);

        // Construir codigoAsistencia en formato entero
        codigoAsistencia = bcdACodigoAsistencia(String.format("%02x%02x%02x", major[0], major[1], minor[0]));
    }

    /**
     * Convierte un código asistencia entero a BCD para sus correspondientes campos minor y major
     *
     * @param codigoAsistencia  Valor entero a convertir en BCD
     *
     * @return Un array de bytes con el valor formateado minor, major
     */
    private static byte[] codigoAsistenciaABcd(int codigoAsistencia) {
        byte[] asistenciaBytes = new byte[3];

        if (codigoAsistencia < 0 || codigoAsistencia > 999999) {
            throw new IllegalArgumentException("El código de asistencia no es correcto");
        }

        // Byte 0 holds the two lowest digits, with the units in the low nibble. For example,
        // 123456 gives {0x56, 0x34, 0x12}.
        for (int i = 0; i < 3; i++) {
            asistenciaBytes[i] = (byte) (codigoAsistencia % 10);
            codigoAsistencia = codigoAsistencia / 10;
            asistenciaBytes[i] |= (byte) ((codigoAsistencia % 10) << 4);
            codigoAsistencia = codigoAsistencia / 10;
        }

        return asistenciaBytes;
    }

    /**
     * Convierte un código asistencia en BCD formato minor y major a su correspondiente entero
     *
     * @param major Valor a convertir en entero, compuesto por los campos mayor y menor unidos.
     *              Ambos campos no pueden sobrepasar 3 bytes al unirlos.
     *
     * @return El código asistencia en forma de entero
     */
    private static int bcdACodigoAsistencia(String major) {
        Integer codigoAsistencia;

        if (major.length() != 6) {
            throw new IllegalArgumentException("El valor de major o minor no tiene una longitud correcta: " + major);
        }

        try {
            // Leading zeros are lost, so "001234" becomes 1234. getCodigoAsistenciaString pads
            // them back.
            codigoAsistencia = Integer.parseInt(major);
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("El valor de major o minor no es correcto " + major);
        }

        return codigoAsistencia;
    }

    /**
     * Codes outside 0–999999 throw from codigoAsistenciaABcd.
     */
    public BeaconUserData(String pUuid, int pCodigoAsistencia) {
        uuid = pUuid;
        codigoAsistencia = pCodigoAsistencia;

        byte asistenciaBytes[] = codigoAsistenciaABcd(codigoAsistencia);

        // Major joins the two highest digit pairs. For example, 123456 gives "0x1234".
        major = String.format("0x%04x", (((asistenciaBytes[2] << 8) & 0xFF00) | ((asistenciaBytes[1]) & 0xFF)));
        minor = String.format("0x%02x", ((asistenciaBytes[0] << 8) & 0xFF00));
    }

    public String getUuid() {
        return uuid;
    }

    public String getMajor() {
        return major;
    }

    public String getMinor() {
        return minor;
    }

    public double getDistancia() {
        return distancia;
    }

    public void setDistancia(double distancia) {
        this.distancia = distancia;
    }

    public int getCodigoAsistencia() {
        return codigoAsistencia;
    }

    public String getCodigoAsistenciaString() {
        // Always six digits. For example, 42 becomes "000042".
        return String.format("%06d", codigoAsistencia);
    }
}
