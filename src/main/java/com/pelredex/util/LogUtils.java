package com.pelredex.util;

/**
 * Log of the test steps.
 */
public final class LogUtils {

	private LogUtils() {
	}

	/**
	 * Writes the message as one line to standard output.
	 */
	public static void generate(String message) {
		// No timestamp or level is added, and lines go only to standard output.
		System.out.println(message);
	}

}
