package com.dorvovan.smartpos;

public final class R {

    private R() {
    }

    public static final class string {
        /**
         * The application name
         */
        public static int app_name = 2131820599;

        private string() {
        }
    }
}
