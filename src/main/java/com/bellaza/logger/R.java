package com.bellaza.logger;

public final class R {
    private R() {
    }

    static public final class string {
        private string() {
        }

        static public final int app_name = 2131886114;
    }
}
