/*
 * Wraps an Android Context in a public final field that is set once by the constructor.
 */
package com.zenlavex.mediaplayer.hdplayer.Main;

import android.content.Context;

public class ContextHolder {

    public final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }

}
