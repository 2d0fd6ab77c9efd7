package es.seldatro.android.commons.core.interfaces;

import android.content.Context;

import java.util.Map;

/**
 * A module that the host application can open with a set of properties.
 */
public interface IModuleProvider {

    void show(Context context, Map<String, String> properties);
}
