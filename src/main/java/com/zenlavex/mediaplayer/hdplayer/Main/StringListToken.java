package com.zenlavex.mediaplayer.hdplayer.Main;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * TypeToken subclass that keeps the ArrayList<String> generic type at runtime so Gson can
 * build a string list.
 */
class StringListToken extends TypeToken<ArrayList<String>> {
}
