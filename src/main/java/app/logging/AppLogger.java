package app.logging;

import android.util.Log;

/**
 * One logger for the library parts, writing debug lines under one tag.
 */
public final class AppLogger {
	private static final String TAG = "AppLogger";
	/**
	 * Created when the class loads, so getInstance needs no locking.
	 */
	private static final AppLogger INSTANCE = new AppLogger();

	public static AppLogger getInstance() {
		return INSTANCE;
	}

	public void log(String message) {
		Log.d(TAG, message);
	}
}
