package es.seldatro.android.commons.utils;

/**
 * Useful references to library resources
 *
 */
@SuppressWarnings("WeakerAccess")
final public class R {

    private R() {
        // Nothing to do here
    }

    public static final class layout {

        public static int activity_selector_color = 2131558429;
        public static int cardview_message = 2131558441;
        public static int item_university_color = 2131558497;
        public static int activity_design_settings = 2131558428;

        private layout() {
            // Nothing to do here
        }
    }

    public static final class id {

        public static int primaryColorButton = 2131362566;
        public static int secondaryColorButton = 2131362632;
        public static int universityPrimaryColor = 2131362812;
        public static int universityName = 2131362811;
        public static int buttonCancelar = 2131361991;
        public static int buttonAceptar = 2131361986;
        public static int forceDarModeCheckBox = 2131362175;
        public static int textViewMessage = 2131362728;
        public static int buttonAyuda = 2131361990;
        public static int tertiaryColorButton = 2131362702;
        public static int darkModeCheckBox = 2131362077;
        public static int cardViewMessage = 2131362012;
        public static int darkModeColorButton = 2131362078;
        public static int colorRecyclerView = 2131362053;
        public static int frameCardViewMessage = 2131362181;
        public static int imageViewIcon = 2131362352;
        public static int resetButton = 2131362588;
        public static int textColorOnPrimaryButton = 2131362705;
        public static int textViewTitle = 2131362735;
        public static int layoutMessage = 2131362389;
        public static int bottom_nav_top_layer = 2131361972;
        public static int textColorOnSecondaryButton = 2131362706;
        public static int flavorNameTextView = 2131362171;
        public static int progressBarLoading = 2131362567;

        private id() {
            // Nothing to do here
        }
    }

    public static final class drawable {

        public static int bottom_nav_tab = 2131230857;

        private drawable() {
            // Nothing to do here
        }
    }

    public static final class string {

        public static int interfacesButtonTextVolver = 2132017342;
        public static int interfacesButtonTextAceptar = 2132017339;
        public static int interfacesCargandoDatos = 2132017343;
        public static int interfacesButtonTextAyuda = 2132017340;
        public static int interfacesButtonTextCancelar = 2132017341;

        private string() {
            // Nothing to do here
        }
    }

    public static final class color {

        public static int dioid_icon_disabled = 2131099854;
        public static int dioid_button_main = 2131099841;
        public static int dioid_action_alternative = 2131099817;
        public static int dioid_text_on_button = 2131099873;

        /**
         * Application crue color primary.
         */
        public static int appCrueColorPrimary = 2131099680;
        /**
         * Color primary.
         */
        public static int colorPrimary = 2131099736;
        /**
         * Application crue color primary dark.
         */
        public static int appCrueColorPrimaryDark = 2131099681;
        public static int black = 2131099696;
        public static int dioid_icon_default = 2131099853;
        public static int appCrueColorSecondary = 2131099682;
        public static int appCrueColorSecondaryDark = 2131099683;
        public static int dioid_action_alternative_default = 2131099818;
        public static int colorButtonsClicked = 2131099734;
        public static int dioid_text_error = 2131099869;
        public static int dioid_medium_grey_2 = 2131099863;
        public static int colorButtonsDisabled = 2131099735;
        public static int dioid_medium_grey = 2131099862;
        public static int appCrueColorTertiary = 2131099684;
        public static int dioid_action_toolbar = 2131099823;
        public static int appCrueColorTertiaryDark = 2131099685;
        public static int dioid_brand = 2131099840;
        public static int actionAlternativeOpen = 2131099675;
        public static int aqua = 2131099686;
        public static int dioid_background_header = 2131099827;
        public static int dioid_darker_error = 2131099847;
        public static int dioid_darker_grey_3 = 2131099850;
        public static int textSoftButton = 2131100661;
        public static int dioid_light_grey_3 = 2131099861;
        public static int warning_background = 2131100668;
        public static int dioid_text_on_primary = 2131099875;
        public static int sunset = 2131100652;
        public static int white = 2131100670;
        public static int dioid_text_on_disabled = 2131099874;
        public static int blue = 2131099698;
        public static int info_background = 2131099907;
        public static int dioid_base_color = 2131099832;
        public static int dioid_action_main = 2131099820;
        public static int red_darker = 2131100630;
        public static int dioid_base_primary = 2131099833;
        public static int dioid_icon_info = 2131099856;
        public static int dioid_action_nav_unselected = 2131099822;
        public static int dioid_background_secundary = 2131099829;
        public static int dioid_icon_brand = 2131099852;
        public static int dioid_background_overlay = 2131099828;
        public static int dioid_text_alternative = 2131099865;
        public static int dioid_action_nav_selected = 2131099821;
        public static int dioid_action_disabled = 2131099819;
        public static int dioid_light_grey_2 = 2131099860;
        public static int dioid_text_nav_selected = 2131099870;
        public static int dioid_icon_success = 2131099858;
        public static int dioid_darker_grey_2 = 2131099849;
        public static int dioid_background_tertiary = 2131099830;
        public static int dioid_text_soft = 2131099877;
        public static int seldatroColorButtonsDisabled = 2131099771;
        public static int dioid_border_default = 2131099837;
        public static int dioid_light_grey = 2131099859;
        public static int egg = 2131099881;
        public static int dioid_border_success = 2131099839;
        public static int dioid_base_secundary = 2131099834;
        public static int dioid_base_tertiary = 2131099835;
        public static int dioid_background_calendar = 2131099825;
        public static int dioid_icon_error = 2131099855;
        public static int seldatroColorButtonsClicked = 2131099770;
        public static int dioid_background_toolbar = 2131099831;
        public static int ok_background = 2131100601;
        public static int dioid_text_on_background_secundary = 2131099872;
        public static int dioid_text_disabled = 2131099868;
        public static int dioid_text_nav_unselected = 2131099871;
        public static int dioid_background_default = 2131099826;
        public static int dioid_icon_soft = 2131099857;
        public static int dioid_text_toolbar = 2131099878;
        public static int dioid_text_calendar = 2131099866;
        public static int dioid_border_alternative = 2131099836;
        public static int dioid_white = 2131099879;
        public static int dioid_border_selected = 2131099838;
        public static int dioid_darker_grey = 2131099848;
        public static int dioid_darker_success = 2131099851;
        public static int error_background = 2131099882;
        public static int dioid_background_brand = 2131099824;
        public static int dioid_text_default = 2131099867;
        public static int dioid_medium_grey_3 = 2131099864;
        public static int grass = 2131099895;
        public static int dioid_text_on_secundary = 2131099876;

        private color() {
            // Nothing to do here
        }
    }
}
