/*
 * Converts between Calendar values and Delphi day numbers, where 25569 days lie before the Unix
 * epoch. Both directions copy the date and time fields through a UTC calendar, so the local
 * wall-clock time reads the same on either side and no zone offset enters the number.
 */
package de.velmerix.passworddepot.model.helper;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * Delphi TDateTime values: whole days since 1899-12-30 plus the time of day as a fraction, in
 * local time.
 */
public final class DateTimeHelper {
    private static final double UNIX_EPOCH_DAYS = 25569;
    private static final double MILLIS_PER_DAY = 86400000.0;
    private static final TimeZone UTC = TimeZone.getTimeZone("UTC");

    private DateTimeHelper() {
    }

    public static double now() {
        return toDelphiTime(Calendar.getInstance());
    }

    /**
     * Today without the time of day.
     */
    public static double nowDate() {
        // Flooring drops the fraction, which leaves midnight of today.
        return Math.floor(now());
    }

    public static Calendar parseDelphiDate(double value) {
        return parseDelphiDateTime(Math.floor(value));
    }

    public static Calendar parseDelphiDateTime(double value) {
        Calendar utc = new GregorianCalendar(UTC);
        // Example: 25569.5 becomes 0.5 × 86400000 = 43200000 ms, which is noon of 1970-01-01 in
        // UTC and is then set as noon local time.
        utc.setTimeInMillis(Math.round((value - UNIX_EPOCH_DAYS) * MILLIS_PER_DAY));
        Calendar local = Calendar.getInstance();
        // Clearing first keeps the current time from leaking into any field that the set calls
        // leave alone.
        local.clear();
        local.set(utc.get(Calendar.YEAR), utc.get(Calendar.MONTH), utc.get(Calendar.DAY_OF_MONTH),
                utc.get(Calendar.HOUR_OF_DAY), utc.get(Calendar.MINUTE), utc.get(Calendar.SECOND));
        local.set(Calendar.MILLISECOND, utc.get(Calendar.MILLISECOND));
        return local;
    }

    public static double toDelphiTime(Calendar calendar) {
        Calendar utc = new GregorianCalendar(UTC);
        utc.clear();
        utc.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH),
                calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND));
        utc.set(Calendar.MILLISECOND, calendar.get(Calendar.MILLISECOND));
        // Division keeps the milliseconds as a day fraction, so 12:00 on 1970-01-02 gives 1.5 +
        // 25569 = 25570.5.
        return utc.getTimeInMillis() / MILLIS_PER_DAY + UNIX_EPOCH_DAYS;
    }
}
