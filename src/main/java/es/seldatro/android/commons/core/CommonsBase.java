package es.seldatro.android.commons.core;

import es.seldatro.android.commons.core.interfaces.ColorProvider;
import es.seldatro.android.commons.core.interfaces.ILoginProvider;
import es.seldatro.android.commons.core.interfaces.IResources;
import es.seldatro.android.commons.core.interfaces.ITypeFaceProvider;

/**
 * Parent class to manage necessary management stuff
 * for this android commons package
 *
 * @see IResources
 * @see ITypeFaceProvider
 * @see ILoginProvider
 * @see ColorProvider
 */
@SuppressWarnings({ "WeakerAccess", "unused" })
public class CommonsBase {

    /**
     * Resources manager
     */
    static IResources resourcesManager;

    /**
     * Typeface provider
     */
    public static ITypeFaceProvider typeFaceProvider;

    /**
     * Login provider
     */
    static ILoginProvider loginProvider;

    /**
     * Color provider
     */
    public static ColorProvider colorProvider;

    /** Indicates if it's allowed to trust self-signed certificates */
    private static boolean allowUntrustedServer = false;

    /**
     * Set resources manager
     *
     * @param resourcesManager resourcesManager instance
     */
    @Deprecated
    public static void setResourcesManager(IResources resourcesManager) {
        CommonsBase.resourcesManager = resourcesManager;
    }

    /**
     * Get resources manager instance
     *
     * @return resourcesManager instance
     */
    public static IResources getResourcesManager() {

        return resourcesManager;
    }

    /**
     * Set typeface provider
     *
     * @param typefaceProvider typeface provider instance
     */
    public static void setTypeFaceProvider(ITypeFaceProvider typefaceProvider) {
        CommonsBase.typeFaceProvider = typefaceProvider;
    }

    /**
     * Get typeface provider
     *
     * @return typeface provider instance
     */
    public static ITypeFaceProvider getTypeFaceProvider() {

        return typeFaceProvider;
    }

    /**
     * Set login provider
     *
     * @param loginProvider login provider instance
     */
    public static void setLoginProvider(ILoginProvider loginProvider) {
        CommonsBase.loginProvider = loginProvider;
    }

    /**
     * Get login provider
     *
     * @return login provider instance
     */
    @SuppressWarnings("WeakerAccess")
    public static ILoginProvider getLoginProvider() {

        return loginProvider;
    }

    /**
     * Get color provider
     *
     * @return color provider instance
     */
    public static ColorProvider getColorProvider() {
        return colorProvider;
    }

    /**
     * Set color provider
     *
     * @param colorProvider Color provider instance
     */
    public static void setColorProvider(ColorProvider colorProvider) {
        CommonsBase.colorProvider = colorProvider;
    }

    /**
     * Enable to allow untrusted servers. See {@code isAllowUntrustedServerEnabled} method.
     * It's VERY IMPORTANT not to enable this in the production code.
     */
    @SuppressWarnings("WeakerAccess")
    public static void enableAllowUntrustedServer() {
        CommonsBase.allowUntrustedServer = true;
    }

    /**
     * Indicates if it's allowed to trust self-signed certificates ({@code true}) or not.
     * Useful for debugging purposes.
     */
    @SuppressWarnings("WeakerAccess")
    public static boolean isAllowUntrustedServerEnabled() {
        return CommonsBase.allowUntrustedServer;
    }

    /**
     * Disable to allow untrusted servers. See {@code isAllowUntrustedServerEnabled} method.
     */
    @SuppressWarnings("WeakerAccess")
    public static void disableAllowUntrustedServer() {
        CommonsBase.allowUntrustedServer = false;
    }
}
