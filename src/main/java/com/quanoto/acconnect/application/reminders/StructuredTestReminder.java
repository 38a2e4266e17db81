/*
 * Reminder for a structured test that groups several BgEventReminder entries and tracks which one
 * is active. It keeps scheduling settings such as configured time, end date, weekday recurrence,
 * tone, vibration and snooze. Window fields hold the current and previous Bg event type and
 * subtype, the next subtype and a separate testable calendar for now.
 */
package com.quanoto.acconnect.application.reminders;

import com.quanoto.acconnect.application.domainmodel.LogBookEntry;

import java.util.ArrayList;
import java.util.GregorianCalendar;

public class StructuredTestReminder implements Reminder {

    private static final long serialVersionUID = 1L;

    /**
     * Initialized empty, so a newly constructed reminder has an empty list rather than null.
     * getReminders returns this same list, so entries a caller adds become part of this reminder
     * and its serialized form.
     */
    private ArrayList<BgEventReminder> reminders = new ArrayList<BgEventReminder>();
    private String type;
    private String subType;
    private GregorianCalendar configuredTime;
    private GregorianCalendar endDate;
    private Integer structuredTestId;
    private String name;
    private String displayName;
    private boolean isVibrating;
    private boolean snoozeEnabled;
    /**
     * Typed with WeeklyReminder's enum, so the names of that enum's constants become part of this
     * class's serialized data.
     */
    private WeeklyReminder.ReminderType reminderType;
    private String toneUriString;
    /**
     * Unlike WeeklyReminder's seven-slot array, this array is not allocated here and stays null
     * until assigned, so getRecurranceOnWeekdays can return null.
     */
    private boolean recurranceOnWeekdays[];
    /**
     * Starts true, so a new reminder is enabled by default.
     */
    private boolean isEnabled = true;
    /**
     * Held as its own field. If it points at an entry of reminders, Java serialization keeps that
     * sharing, so after reading both refer to one object.
     */
    private BgEventReminder activeReminder;
    private int snoozeCount;
    private GregorianCalendar testableNow;
    private LogBookEntry.BgEventType bgTypeForWindow;
    private int id;
    private LogBookEntry.BgEventType previousBgTypeForWindow;
    private String nextSubType;
    private String previousSubtype;

    StructuredTestReminder(){

    }

    public int getId() {
        return id;
    }

    public ArrayList<BgEventReminder> getReminders (){
        return reminders;
    }

    public String getType() {
        return type;
    }

    public String GetSubType() {
        return subType;
    }

    public GregorianCalendar getConfiguredTime() {
        return configuredTime;
    }

    public GregorianCalendar getEndDate() {
        return endDate;
    }

    public Integer getStructuredTestId() {
        return structuredTestId;
    }

    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return displayName;
    }

    public boolean getIsVibrating() {
        return isVibrating;
    }

    public boolean getSnoozeEnabled() {
        return snoozeEnabled;
    }

    public WeeklyReminder.ReminderType getReminderType() {
        return reminderType;
    }

    public String getToneUriString() {
        return toneUriString;
    }

    public boolean[] getRecurranceOnWeekdays() {
        return recurranceOnWeekdays;
    }

    public boolean getIsEnabled() {
        return isEnabled;
    }

    public BgEventReminder getActiveReminder() {
        return activeReminder;
    }


    public int getSnoozeCount() {
        return snoozeCount;
    }

    public GregorianCalendar getTestableNow() {
        return testableNow;
    }

    public LogBookEntry.BgEventType getBgTypeForWindow() {
        return bgTypeForWindow;
    }

    public String getNextSubType() {
        return nextSubType;
    }

    public String getPreviousSubtype() {
        return previousSubtype;
    }

    public LogBookEntry.BgEventType getPreviousBgTypeForWindow() {
        return previousBgTypeForWindow;
    }

}
