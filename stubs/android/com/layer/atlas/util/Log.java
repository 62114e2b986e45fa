// Stand-in for Layer Atlas: its debug log, written to android.util.Log.
package com.layer.atlas.util;

public class Log {

    public static void d(String message) {
        android.util.Log.d("LayerAtlas", message);
    }
}
