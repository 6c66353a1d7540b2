/*
 * Formats values into the text forms used in Santander payloads: amounts with two decimals,
 * Brazilian postal codes in #####-### form, and dates through a shared mask. It also offers
 * normalized, length-limited text for subclasses. A null input gives null, and postal codes that
 * are null or empty are returned unchanged.
 */
package com.fenrevio.basementorbanks.services.converters;

import com.fenrevio.basementorbanks.exceptions.BankValidationException;
import com.fenrevio.basementorbanks.services.BankJsonConverter;
import com.fenrevio.basementorbanks.util.UtilDate;
import com.fenrevio.basementorbanks.util.UtilMethods;
import com.fenrevio.basementorbanks.util.UtilString;

import java.text.NumberFormat;
import java.text.ParseException;
import java.time.LocalDate;
import java.util.Locale;

import javax.swing.text.MaskFormatter;

public class SantanderJsonConverter extends BankJsonConverter {

    //<editor-fold defaultstate="collapsed" desc=" Numbers ">
    public String fomartNumber(Double value) {
        if (value == null) {
            return null;
        }
        // US locale gives a dot as the decimal separator, and grouping is off, so 1234.5 becomes
        // "1234.50" and 1000000 becomes "1000000.00".
        NumberFormat usFormat = NumberFormat.getInstance(Locale.US);
        usFormat.setMinimumFractionDigits(2);
        usFormat.setMaximumFractionDigits(2);
        usFormat.setGroupingUsed(false);
        return usFormat.format(value);
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc=" Text ">
    public String fomartCep(String zipCode) {
        if ((zipCode == null) || (zipCode.length() == 0)) {
            return zipCode;
        }
        try {
            zipCode = UtilMethods.onlyNumbers(zipCode);
            // The value holds only digits, which the mask lays out with a dash, for example
            // "01310100" becomes "01310-100". The placeholder fills any missing positions with
            // '0'. A character that is not a digit makes valueToString throw ParseException.
            MaskFormatter zipFormatter = new MaskFormatter("#####-###");
            zipFormatter.setPlaceholderCharacter('0');
            zipFormatter.setValueContainsLiteralCharacters(false);
            return zipFormatter.valueToString(zipCode);
        } catch (ParseException ex) {
            throw new BankValidationException("E.BANK.000020", zipCode);
        }
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc=" Date ">
    public String fomartDate(LocalDate dataParam) {
        if (dataParam == null) {
            return null;
        }
        return UtilDate.dateToStr(dataParam, UtilDate.Mask.TRACE_FORMATTER);
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc=" Protected ">
    //Remover caracteres especiais e acentos
    protected String onlyAlphaNumeric(String text) {
        return UtilString.normalizarTexto(text);
    }

    //Remover caracteres especiais e acentos
    protected String onlyAlphaNumeric(String text, int size) {
        // Normalizes first and then cuts, so the size limit applies to the cleaned text.
        String ret = UtilString.normalizarTexto(text);
        return UtilString.cut(ret, size);
    }
    //</editor-fold>

}
