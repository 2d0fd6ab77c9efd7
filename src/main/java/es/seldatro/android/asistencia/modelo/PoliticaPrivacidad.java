package es.seldatro.android.asistencia.modelo;

/**
 * Política de privacidad recibida del backend: el texto principal y el texto que el usuario
 * aprueba al aceptarla. Ambos pueden contener HTML.
 */
public class PoliticaPrivacidad {
    private final String textoPrincipal;
    private final String textoAprobacion;

    public PoliticaPrivacidad(String textoPrincipal, String textoAprobacion) {
        this.textoPrincipal = textoPrincipal;
        this.textoAprobacion = textoAprobacion;
    }

    public String getTextoPrincipal() {
        return textoPrincipal;
    }

    public String getTextoAprobacion() {
        return textoAprobacion;
    }
}
