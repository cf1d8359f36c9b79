package com.pelredex.util;

/**
 * Pauses of the running thread.
 */
public final class SleepUtils {

	private SleepUtils() {
	}

	/**
	 * An interrupt ends the pause early and sets the thread's interrupt flag again.
	 */
	public static void pauseMilliSeconds(int milliSeconds) {
		try {
			Thread.sleep(milliSeconds);
		} catch (InterruptedException ex) {
			Thread.currentThread().interrupt();
		}
	}

	public static void pauseSeconds(int seconds) {
		// seconds * 1000 overflows int above 2147483 seconds. The negative pause then makes
		// Thread.sleep throw IllegalArgumentException.
		pauseMilliSeconds(seconds * 1000);
	}

}
