/*
 * Reminder settings tied to chosen weekdays and a configured time, with name, display name, type
 * and subtype strings, tone, vibration, snooze, repeat and enable settings, an end date and a
 * ReminderType. The weekdays are a seven-slot boolean array, and the ReminderType enum declared
 * here is also the type of StructuredTestReminder's reminderType.
 */
package com.quanoto.acconnect.application.reminders;

import java.util.GregorianCalendar;

public class WeeklyReminder implements Reminder {

    /**
     * Set to 2, unlike the other reminder classes. Data serialized with a different value for this
     * class is rejected on reading.
     */
    private static final long serialVersionUID = 2L;

    /**
     * Allocated with seven slots, all false at construction, and this class does not define which
     * index is which weekday. getChosenDays returns the array itself, so writes through it change
     * this reminder.
     */
    private boolean []chosenDays = new boolean[7];
    private int id;
    private String name;
    private String displayName;
    private boolean vibrationEnabled;
    private boolean snoozeEnabled;
    private boolean isRepeating;
    private GregorianCalendar configuredTime;
    private GregorianCalendar endDate;
    private String type;
    private String subtype;
    private boolean isEnabled = true;
    private String toneUriString;
    /**
     * Starts at 0, and isEnabled starts true, so a new reminder is enabled with no snoozes
     * counted.
     */
    private int snoozeCount = 0;
    private ReminderType reminderType;

    public enum ReminderType {
        REMINDER,
        TIP,
        THREEDAY
    }

    /**
     * Ordinals run from 0 for BGEVENT to 8 for WEIGHT, so inserting or reordering constants shifts
     * every later ordinal.
     */
    public enum ReminderTypeIndex {
        BGEVENT,
        MEAL_METRICS,
        EXERCISE,
        MEDICINE,
        NOTES,
        ENERGY,
        INSULIN,
        BLOODPRESSURE,
        WEIGHT
    }

    WeeklyReminder(){

    }

    public GregorianCalendar getConfiguredTime() {
        return configuredTime;
    }

    public GregorianCalendar getEndDate() {
        return endDate;
    }

    public boolean[] getChosenDays() {
        return chosenDays;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean getSnoozeEnabled() {
        return snoozeEnabled;
    }

    public String getType() {
        return type;
    }

    public String getSubType() {
        return subtype;
    }

    public boolean getIsEnabled() {
        return isEnabled;
    }

    public String getDisplayName() {
        return displayName;
    }

    public boolean getVibrationEnabled() {
        return vibrationEnabled;
    }

    public String getToneUriString() {
        return toneUriString;
    }

    public boolean getIsRepeating() {
        return isRepeating;
    }

    public int getSnoozeCount() {
        return snoozeCount;
    }

    public ReminderType getReminderType() {
        return reminderType;
    }

}
