package com.fenrevio.basementorbanks.messages;

import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Classe para manipulação de mensagens da lib Bank
 *
 */
public class Messages {

    private static ResourceBundle resourceBundleValidation;
    private static ResourceBundle resourceBundleError;
    private static ResourceBundle resourceBundleMessages;

    private static String DATE_FORMAT = "dd/MM/yyyy HH:mm:ss";

    /**
     * Retorna a mensagem de validação do código informado, formatada com os dados adicionais.
     * Se o código não for de validação, procura nas mensagens de erro; se não achar, retorna o próprio código.
     */
    public static String getValidationMsg(String codeMessage, Object... adicional) {

        // A null code returns null here, unlike getErrorMsg and getMsg, which return fixed text.
        if (codeMessage == null)
            return null;

        ResourceBundle msg = getResourceBundleValidation();
        ResourceBundle msgError = getResourceBundleErrors();

        // Validation codes take priority and error codes are the fallback. Arguments here skip
        // processFormattData, so doubles and dates keep MessageFormat's own formatting.
        if (msg.containsKey(codeMessage)) {
            String ret = msg.getString(codeMessage);
            return MessageFormat.format(ret, adicional);
        } else if (msgError.containsKey(codeMessage)) {
            String ret = msgError.getString(codeMessage);
            return MessageFormat.format(ret, adicional);
        }
        return codeMessage;
    }

    /**
     * Retorna a mensagem de erro do código informado, formatada com os dados adicionais.
     * Se o código não existir, retorna o próprio código.
     */
    public static String getErrorMsg(String codeMessage, Object... adicional) {
        // The bundle is loaded before the null check, so a missing bundle fails even for a null
        // code.
        ResourceBundle msg = getResourceBundleErrors();
        if (codeMessage == null)
            return "codemessage can't be null";
        if (msg.containsKey(codeMessage)) {
            String ret = msg.getString(codeMessage);
            Object[] data = processFormattData(adicional);
            return MessageFormat.format(ret, data);
        }
        // Unknown codes come back unchanged and the arguments are dropped.
        return codeMessage;
    }

    /**
     * Retorna a mensagem do código informado, formatada com os dados adicionais.
     * Se o código não existir, retorna o próprio código.
     */
    public static String getMsg(String codeMessage, Object... adicional) {
        ResourceBundle msg = getResourceBundleMessages();
        if (codeMessage == null)
            return "codemessage can't be null";
        if (msg.containsKey(codeMessage)) {
            String ret = msg.getString(codeMessage);
            Object[] data = processFormattData(adicional);
            return MessageFormat.format(ret, data);
        }
        return codeMessage;
    }

    // Números decimais com 2 casas, datas no DATE_FORMAT e nulos como "null"
    private static Object[] processFormattData(Object[] adicional) {
        if (adicional == null)
            return null;
        Object[] ret = new Object[adicional.length];
        for (int i = 0; i < adicional.length; i++) {
            Object value = adicional[i];
            // Only Double and Float are rounded: 2.5 becomes "2.50" in the default locale, which
            // may read "2,50". Integers and BigDecimal reach MessageFormat unchanged.
            if (value instanceof Double || value instanceof Float) {
                value = formatNumber((Number) value, 2);
            } else if (value instanceof Date) {
                value = formatDate((Date) value);
            }
            if (value == null)
                ret[i] = "null";
            else
                ret[i] = value;
        }
        return ret;
    }

    private static Object formatDate(Date date) {
        // A new instance per call, since SimpleDateFormat keeps mutable state and is not
        // thread-safe.
        SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT);
        return format.format(date);
    }

    private static Object formatNumber(Number number, int decimals) {
        return String.format("%." + decimals + "f", number.doubleValue());
    }

    public static ResourceBundle getResourceBundleValidation() {
        // Each bundle is cached on first use with the default locale of that moment; later locale
        // changes are not picked up.
        if (resourceBundleValidation == null)
            resourceBundleValidation = ResourceBundle.getBundle("com/fenrevio/basementorbanks/messages/bank_validation", Locale.getDefault());
        return resourceBundleValidation;
    }

    public static ResourceBundle getResourceBundleErrors() {
        if (resourceBundleError == null)
            resourceBundleError = ResourceBundle.getBundle("com/fenrevio/basementorbanks/messages/bank_errors", Locale.getDefault());
        return resourceBundleError;
    }

    public static ResourceBundle getResourceBundleMessages() {
        if (resourceBundleMessages == null)
            resourceBundleMessages = ResourceBundle.getBundle("com/fenrevio/basementorbanks/messages/bank_messages", Locale.getDefault());
        return resourceBundleMessages;
    }

    /**
     * Traduz através do bank_messages as mensagens passadas como parametro
     */
    public static Object[] translateData(String[] data) {
        // Each element is translated through bank_messages. Unknown keys pass through unchanged, a
        // null element becomes "codemessage can't be null", and a null array throws
        // NullPointerException.
        Object[] processed = new String[data.length];
        for (int i = 0; i < data.length; i++) {
            processed[i] = Messages.getMsg(data[i]);
        }
        return processed;
    }

}
