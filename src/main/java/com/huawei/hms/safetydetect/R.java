package com.huawei.hms.safetydetect;

public final class R {

    public static final class color {
        public static int emui_color_gray_1 = 2131034226;
        public static int emui_color_gray_10 = 2131034227;
        public static int emui_color_gray_7 = 2131034228;

        private color() {
        }
    }

    public static final class id {
        public static int enable_service_text = 2131296605;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_endisable_service = 2131492894;

        private layout() {
        }
    }

    public static final class string {
        public static int hms_apk_not_installed_hints = 2131820792;
        public static int hms_bindfaildlg_message = 2131820793;
        public static int hms_bindfaildlg_title = 2131820794;
        public static int hms_confirm = 2131820795;
        public static int hms_is_spoof = 2131820796;
        public static int hms_spoof_hints = 2131820797;

        private string() {
        }
    }

    public static final class style {
        public static int Base_Translucent = 2131886349;

        private style() {
        }
    }

    private R() {
    }
}
