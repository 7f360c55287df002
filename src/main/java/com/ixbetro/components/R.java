package com.ixbetro.components;

public final class R {
    private R() {}

    public static final class string {
        private string() {}
        public static final int downloadError = 2131296270;
        public static final int downloading = 2131296273;
        public static final int netBreak = 2131296289;
        public static final int netConnectFailed = 2131296290;
        public static final int sdCardNotEnough = 2131296308;
        public static final int updating = 2131296317;
    }
}
