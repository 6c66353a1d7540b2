/*
 * String helpers for stripping accents and symbols and for truncating to a maximum length.
 */
package com.fenrevio.basementorbanks.util;

import java.text.Normalizer;

public class UtilString {

    /**
     * NFD splits each accented letter into its base letter and a mark, and the marks are then
     * dropped; e.g. São Paulo-SP becomes Sao PauloSP.
     */
    public static String normalizarTexto(String texto) {
        if (texto == null) {
            return null;
        }
        String semAcento = Normalizer
                .normalize(texto, Normalizer.Form.NFD)
                .replaceAll("\\p{M}", "");
        return semAcento.replaceAll("[^A-Za-z0-9 ]", "");
    }

    /**
     * A negative size throws StringIndexOutOfBoundsException.
     */
    public static String cut(String text, int size) {
        if (text == null) {
            return text;
        }
        if (text.length() > size) {
            text = text.substring(0, size);
        }
        return text;
    }

}
