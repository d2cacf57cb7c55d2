// Stand-in for Mob's MobSDK (com.mob): Mob's SDK works with Mob's servers under the app's Mob key, and it is not available here. There is no Mob service to start.
package com.mob;

import android.content.Context;

public class MobSDK {

    public static void init(Context context) {
    }
}
