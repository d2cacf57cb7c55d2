package com.torvarel.yaoyibaseLib.views;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Crops a picture through the served android-crop library (request code 6709; the result's output
 * Uri is read with getOutput). A square crop when the crop type is true, a free one otherwise.
 */
public class Crop {

    private final Uri mSource;
    private Uri mOutput;
    private boolean mSquare;

    public Crop(Uri source) {
        mSource = source;
    }

    public Crop output(Uri output) {
        mOutput = output;
        return this;
    }

    public Crop setCropType(boolean square) {
        mSquare = square;
        return this;
    }

    public void start(Activity activity) {
        com.soundcloud.android.crop.Crop crop = com.soundcloud.android.crop.Crop.of(mSource, mOutput);
        if (mSquare) {
            crop.asSquare();
        }
        crop.start(activity);
    }

    public static Uri getOutput(Intent result) {
        return com.soundcloud.android.crop.Crop.getOutput(result);
    }
}
