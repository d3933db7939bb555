package com.david.chart;

public final class R {
    private R() {
    }

    public static final class color {
        public static final int colorAccent = 2131099719;
        public static final int colorPrimary = 2131099720;
        public static final int colorPrimaryDark = 2131099721;

        private color() {
        }
    }

    public static final class mipmap {
        public static final int round_rect = 2131623971;
        public static final int triangle = 2131623983;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int app_name = 2131755067;

        private string() {
        }
    }

    public static final class drawable {
        public static final int ic_tri = 2131230987;
        public static final int msg = 2131231036;

        private drawable() {
        }
    }
}
