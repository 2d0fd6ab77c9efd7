/*
 * Starts the attendance module by storing the service URL taken from the launch properties, then
 * opening the main screen.
 */
package es.seldatro.android.asistencia;

import android.content.Context;
import android.content.Intent;

import es.seldatro.android.asistencia.ui.main.MainActivity;
import es.seldatro.android.commons.core.interfaces.IModuleProvider;

import java.util.Map;

public class AttendanceProvider implements IModuleProvider {

    public static final String START_MODULE_ASISTENCIA_PARAM_URL_KEY = "serviceUrl";

    @Override
    public void show(Context context, Map<String, String> properties) {
        // The URL is stored before the activity launches; a missing key stores null, overwriting
        // any earlier value.
        AttendanceCommons.setExtenalServerUrl(properties.get(START_MODULE_ASISTENCIA_PARAM_URL_KEY));

        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

}
