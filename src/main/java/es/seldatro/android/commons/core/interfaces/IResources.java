package es.seldatro.android.commons.core.interfaces;

/**
 * Colours and language of the host application.
 */
public interface IResources {

    int getColorPrimary();

    int getColorSecundary();

    String getLanguage();
}
