package com.pelredex.util;

import java.text.Normalizer;

/**
 * Text helpers.
 */
public final class CaracterUtils {

	private CaracterUtils() {
	}

	/**
	 * Accented letters become their plain letter ("Usuário" becomes "Usuario"); characters other
	 * than letters, digits and spaces are dropped; spaces stay.
	 */
	public static String removeCaracteresEspeciais(String texto) {
		// NFD splits "á" into "a" and a combining mark, and \p{M} removes the mark.
		String semAcentos = Normalizer.normalize(texto, Normalizer.Form.NFD).replaceAll("\\p{M}", "");
		return semAcentos.replaceAll("[^\\p{L}\\p{Nd} ]", "");
	}

	/**
	 * Right-aligns the text in tamanho characters by padding it on the left with caractere ("3", 2,
	 * "0" gives "03"); a longer text comes back as it is.
	 */
	public static String alinharTextoDireita(String texto, int tamanho, String caractere) {
		StringBuilder alinhado = new StringBuilder(texto);
		while (alinhado.length() < tamanho) {
			// A caractere longer than one character can pass tamanho: ("3", 4, "00") gives
			// "00003".
			alinhado.insert(0, caractere);
		}
		return alinhado.toString();
	}

}
