package com.torvarel.yaoyibaseLib.util;

public class Constants {

    /** The product flavour (dev, stage, prod…), set by the app when it picks its URLs. */
    public static String currentFlavor = "";

    /** The assets folder holding the H5 package "v<version>.zip". */
    public static final String H5_ZIP_ASSERT_FILE = "h5";
}
