/*
 * Turns the general parameters received from the backend into the app's GeneralParams by storing
 * each backend field under a fixed text key with setClaveValor. The class keeps no state, and its
 * one method builds a new object on each call.
 */
package es.seldatro.android.asistencia.network.mappers;

import es.seldatro.android.asistencia.modelo.GeneralParams;
import es.seldatro.android.asistencia.network.objects.GeneralParamsBackend;

/**
 * Clase con métodos para conversiones de objetos de backend a objetos usados en la app y viceversa
 */
public final class ConversorBackendParams {

    /**
     * Reads a getter of paramsNetwork on every line, so a null argument fails with a
     * NullPointerException before anything is returned. A value stored under one of these keys can
     * only be found again by that exact string, so renaming a key changes where the value ends up.
     */
    public static GeneralParams convertirDeBackend(final GeneralParamsBackend paramsNetwork) {
        final GeneralParams params = new GeneralParams();

        params.setClaveValor("attendance.version", paramsNetwork.getVersion());
        params.setClaveValor("attendance.expiration.minutes", paramsNetwork.getExpirationMinutes());
        params.setClaveValor("attendance.ble.seconds", paramsNetwork.getBeaconRangingSeconds());
        params.setClaveValor("attendance.note.visible", paramsNetwork.getNoteVisible());
        params.setClaveValor("attendance.note.required", paramsNetwork.getNoteRequired());
        params.setClaveValor("attendance.reopening.minutes", paramsNetwork.getReopeningMinutes());
        params.setClaveValor("attendance.reopened.minutes", paramsNetwork.getReopenedMinutes());
        params.setClaveValor("attendance.note.qr.organiser.enabled", paramsNetwork.getQrOrganizerEnabled());
        params.setClaveValor("attendance.note.qr.attendee.enabled", paramsNetwork.getQrAttendeeEnabledEnabled());
        params.setClaveValor("attendance.topic.editable", paramsNetwork.getTopicEditable());
        params.setClaveValor("attendance.mode.visible", paramsNetwork.getModeVisible());
        params.setClaveValor("attendance.qr.capture.enabled", paramsNetwork.getQrCaptureEnabled());
        params.setClaveValor("attendance.note.organiser.required", paramsNetwork.getNoteOrganiserRequired());
        // Unlike the dotted attendance.* keys around it, this key has no prefix, and it is stored
        // exactly as written.
        params.setClaveValor("needPrivacyAcceptance", paramsNetwork.getNeedPrivacyAcceptance());
        params.setClaveValor("attendance.event.manual.enabled", paramsNetwork.getEventManualEnabled());
        params.setClaveValor("attendance.topic.custom.enabled", paramsNetwork.getTopicCustomEnabled());
        params.setClaveValor("attendance.location_ip.enabled", paramsNetwork.getLocationIPEnabled());
        params.setClaveValor("attendance.welcome.text", paramsNetwork.getWelcomeText());

        return params;
    }

}
