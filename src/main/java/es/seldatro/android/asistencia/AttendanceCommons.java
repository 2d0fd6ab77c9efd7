/*
 * Keeps the attendance server URL in one static field, shared by every caller in the process.
 */
package es.seldatro.android.asistencia;

public final class AttendanceCommons {

    private static String mExtenalServerUrl;

    public static String getExtenalServerUrl() {
        return mExtenalServerUrl;
    }

    public static void setExtenalServerUrl(String extenalServerUrl) {
        mExtenalServerUrl = extenalServerUrl;
    }
}
