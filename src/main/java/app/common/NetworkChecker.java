package app.common;

import android.os.Looper;
import android.os.NetworkOnMainThreadException;

/**
 * Guards network calls: they must not run on the main thread.
 */
public final class NetworkChecker {

	public static void check() {
		Looper mainLooper = Looper.getMainLooper();
		// getMainLooper() can return null before the main looper exists, and then no check is
		// made.
		if (mainLooper != null && mainLooper.getThread() == Thread.currentThread()) {
			throw new NetworkOnMainThreadException();
		}
	}
}
