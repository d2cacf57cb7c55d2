// Stand-in for zhy AutoLayout (com.zhy.autolayout): the library is not available here. It scales sizes from the design size named in the manifest's meta-data; this app's manifest names none, so nothing is scaled: the configuration the app sets at start.
package com.zhy.autolayout.config;

public class AutoLayoutConifg {

    private static final AutoLayoutConifg INSTANCE = new AutoLayoutConifg();

    public static AutoLayoutConifg getInstance() {
        return INSTANCE;
    }

    /** The library then measures the whole display; with no design size there is nothing to measure for. */
    public AutoLayoutConifg useDeviceSize() {
        return this;
    }
}
