package com.cylalix.smartpos.tysmartposapi;

public final class R {
    private R() {
    }

    public static final class color {
        private color() {
        }

        public static int colorAccent = 2131034166;
        public static int colorPrimary = 2131034168;
        public static int colorPrimaryDark = 2131034169;
    }

    public static final class mipmap {
        private mipmap() {
        }

        public static int ic_launcher = 2131558400;
        public static int ic_launcher_round = 2131558401;
    }

    public static final class raw {
        private raw() {
        }

        public static int beep = 2131755008;
    }

    public static final class string {
        private string() {
        }

        public static int app_vali = 2131820603;
        public static int child_app = 2131820655;
        public static int child_app_success = 2131820656;
        public static int clear_app_backup_area = 2131820658;
        public static int download_backup_area = 2131820719;
        public static int download_firmware_encrypt = 2131820720;
        public static int main_app = 2131820853;
        public static int main_app_success = 2131820854;
        public static int posservice_error_tip = 2131820963;
        public static int readcard_error1 = 2131820974;
        public static int readcard_error10 = 2131820975;
        public static int readcard_error11 = 2131820976;
        public static int readcard_error12 = 2131820977;
        public static int readcard_error13 = 2131820978;
        public static int readcard_error14 = 2131820979;
        public static int readcard_error15 = 2131820980;
        public static int readcard_error16 = 2131820981;
        public static int readcard_error17 = 2131820982;
        public static int readcard_error18 = 2131820983;
        public static int readcard_error19 = 2131820984;
        public static int readcard_error2 = 2131820985;
        public static int readcard_error20 = 2131820986;
        public static int readcard_error21 = 2131820987;
        public static int readcard_error3 = 2131820988;
        public static int readcard_error4 = 2131820989;
        public static int readcard_error5 = 2131820990;
        public static int readcard_error6 = 2131820991;
        public static int readcard_error7 = 2131820992;
        public static int readcard_error8 = 2131820993;
        public static int readcard_error9 = 2131820994;
        public static int smartpos_error1 = 2131821078;
        public static int smartpos_error10 = 2131821079;
        public static int smartpos_error11 = 2131821080;
        public static int smartpos_error12 = 2131821081;
        public static int smartpos_error13 = 2131821082;
        public static int smartpos_error14 = 2131821083;
        public static int smartpos_error15 = 2131821084;
        public static int smartpos_error16 = 2131821085;
        public static int smartpos_error17 = 2131821086;
        public static int smartpos_error18 = 2131821087;
        public static int smartpos_error19 = 2131821088;
        public static int smartpos_error2 = 2131821089;
        public static int smartpos_error20 = 2131821090;
        public static int smartpos_error21 = 2131821091;
        public static int smartpos_error22 = 2131821092;
        public static int smartpos_error23 = 2131821093;
        public static int smartpos_error3 = 2131821094;
        public static int smartpos_error4 = 2131821095;
        public static int smartpos_error5 = 2131821096;
        public static int smartpos_error6 = 2131821097;
        public static int smartpos_error7 = 2131821098;
        public static int smartpos_error8 = 2131821099;
        public static int smartpos_error9 = 2131821100;
        public static int unknow = 2131821488;
        public static int update_app_fail = 2131821492;
        public static int upgrade_after = 2131821493;
        public static int upgrade_before = 2131821494;
        public static int upgrade_progress = 2131821495;
    }
}
