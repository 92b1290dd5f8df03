/*
 * Pairs an in-use flag with a Calendar date. Either form can build it, since DateTimeHelper
 * converts the date to and from Delphi day numbers.
 */
package de.velmerix.passworddepot.model.helper;

import java.util.Calendar;

/**
 * A date with a flag telling whether it is in use.
 */
public class CheckableDate {
    private final boolean checked;
    private final Calendar date;

    public CheckableDate(boolean checked, Calendar date) {
        this.checked = checked;
        this.date = date;
    }

    /**
     * The day number is read as local wall-clock time, with its fraction giving the time of day.
     */
    public CheckableDate(boolean checked, double delphiDate) {
        this(checked, DateTimeHelper.parseDelphiDateTime(delphiDate));
    }

    public boolean isChecked() {
        return checked;
    }

    public Calendar getDate() {
        return date;
    }

    public double getDateAsDelphiTime() {
        return DateTimeHelper.toDelphiTime(date);
    }
}
