package com.zenlavex.mediaplayer.hdplayer.Main;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Anonymous TypeToken subclass keeps the ArrayList<String> generic type at runtime so Gson can
 * build a string list.
 */
class SFun$1 extends TypeToken<ArrayList<String>> {
}
