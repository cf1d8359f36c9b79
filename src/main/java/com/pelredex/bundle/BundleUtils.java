package com.pelredex.bundle;

import java.util.ResourceBundle;

/**
 * Texts of the resource bundle "messages".
 */
public final class BundleUtils {

	private static final String BUNDLE = "messages";

	private BundleUtils() {
	}

	/**
	 * The text of the key in the bundle of the default locale.
	 */
	public static String messageBundle(String key) {
		// An absent bundle or key throws MissingResourceException instead of giving null.
		return ResourceBundle.getBundle(BUNDLE).getString(key);
	}

}
