/*
 * Static helpers for shifting, formatting and parsing dates, covering java.util.Date through
 * Calendar and SimpleDateFormat as well as java.time types, with the patterns kept in the nested
 * Mask enum. Most methods return null for a null date, string or mask instead of throwing.
 */
package com.fenrevio.basementorbanks.util;

import com.fenrevio.basementorbanks.exceptions.BankRuntimeException;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;
import java.util.Calendar;
import java.util.Date;

public class UtilDate {

    /**
     * Adds days in the default time zone, and a negative count moves back; e.g. 31/12 plus 1 gives
     * 01/01 of the next year, because Calendar.add carries into the year.
     */
    public static Date nextDateByDays(Date base, int add) {
        if (base == null) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(base);
        calendar.add(Calendar.DAY_OF_YEAR, add);
        return calendar.getTime();
    }

    /**
     * Same as nextDateByDays but in seconds, with Calendar.add carrying into minutes, hours and
     * days.
     */
    public static Date nextDateBySeconds(Date base, int add) {
        if (base == null) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(base);
        calendar.add(Calendar.SECOND, add);
        return calendar.getTime();
    }

    public static String dateToStr(LocalDate localDate, Mask mask) {
        if ((localDate == null) || (mask == null)) {
            return null;
        }
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern(mask.getDateMask());
        return localDate.format(formatter);
    }

    public static String dateToStr(LocalDateTime localDateTime, Mask mask) {
        if ((localDateTime == null) || (mask == null)) {
            return null;
        }
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern(mask.getDateMask());
        return localDateTime.format(formatter);
    }

    public static String dateToStr(Date date, Mask mask) {
        if ((date != null) && (mask != null)) {
            SimpleDateFormat format = new SimpleDateFormat(mask.getDateMask());
            return format.format(date);
        }
        return null;
    }

    /**
     * Formats as dd/MM/yyyy in the default time zone, so the time of day is dropped.
     */
    public static String dateToStr(Date date) {
        if (date == null) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat(Mask.BAR_FORMATTER.getDateMask());
        return format.format(date);
    }

    /**
     * The parse is lenient, so 32/01/2024 with BAR_FORMATTER yields 1 February 2024; text the
     * pattern can't read throws BankRuntimeException carrying the input and the pattern.
     */
    public static Date strToDate(String strDate, Mask mask) {
        if (!UtilMethods.isStrWithData(strDate) || (mask == null)) {
            return null;
        }
        try {
            SimpleDateFormat format = new SimpleDateFormat(mask.getDateMask());
            return format.parse(strDate);
        } catch (ParseException ex) {
            throw new BankRuntimeException("E.BANK.000009", ex, new String[]{strDate, mask.getDateMask()});
        }
    }

    /**
     * Truncates to midnight in the default zone by formatting as dd/MM/yyyy and parsing the result
     * back.
     */
    public static Date dataSemHora(Date date) {
        return strToDate(dateToStr(date), Mask.BAR_FORMATTER);
    }

    public static LocalDate strToLocalDate(String dateStr, Mask mask) {
        if (!UtilMethods.isStrWithData(dateStr) || (mask == null)) {
            return null;
        }
        // Strings longer than 24 characters are parsed as ISO zoned date-times and the mask is
        // ignored; e.g. 2024-03-05T10:15:30-03:00 (25 characters) gives 2024-03-05 in its own
        // offset.
        if (dateStr.length() > 24) {
            ZonedDateTime zonedDateTime = ZonedDateTime.parse(dateStr);
            LocalDateTime localDateTime = zonedDateTime.toLocalDateTime();
            return localDateTime.toLocalDate();
        }
        // Case-insensitive parsing, so month or day names in the pattern match in any letter case.
        DateTimeFormatter formatter = new DateTimeFormatterBuilder()
                .parseCaseInsensitive()
                .append(DateTimeFormatter.ofPattern(mask.getDateMask()))
                .toFormatter();
        return LocalDate.parse(dateStr, formatter);
    }

    public static LocalDateTime strToLocalDateTime(String dateStr) {
        if (dateStr == null) {
            return null;
        }
        // Longer strings keep the local time of their own offset; shorter ones go through
        // Instant.parse, e.g. 2024-03-05T13:15:30Z, and are shifted into the system default zone.
        if (dateStr.length() > 24) {
            ZonedDateTime zonedDateTime = ZonedDateTime.parse(dateStr);
            return zonedDateTime.toLocalDateTime();
        }
        Instant instant = Instant.parse(dateStr);
        return LocalDateTime.ofInstant(instant, ZoneId.systemDefault());
    }

    /**
     * No null check here, so a null date throws NullPointerException.
     */
    public static LocalDate nextLocalDateByDays(LocalDate localDate, int days) {
        return localDate.plusDays(days);
    }

    public static LocalDateTime previousLocalDateTimeByDays(LocalDateTime localDateTime, int days) {
        return localDateTime.minusDays(days);
    }

    /**
     * RFC3339_FORMATTER expects a literal Z and applies no zone offset, whereas the X in
     * DATE_HOUR_FORMATTER reads or writes a real offset.
     */
    public enum Mask {
        TRACE_FORMATTER("yyyy-MM-dd"),
        HOUR_FORMATTER("HH:mm:ss"),
        TRACE_PERIOD_FORMATTER("yyyy-MM"),
        DATE_HOUR_FORMATTER("yyyy-MM-dd'T'HH:mm:ssX"),
        BAR_FORMATTER("dd/MM/yyyy"),
        RFC3339_FORMATTER("yyyy-MM-dd'T'HH:mm:ss'Z'");

        private final String dateMask;

        Mask(String dateMask) {
            this.dateMask = dateMask;
        }

        public String getDateMask() {
            return dateMask;
        }
    }

}
