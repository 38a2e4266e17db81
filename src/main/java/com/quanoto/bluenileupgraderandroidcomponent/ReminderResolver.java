/*
 * Classifies a Reminder by its exact runtime class, so callers can test a flag and then get the
 * typed reminder without casting it themselves. The comparison uses class equality, not
 * instanceof, so subclasses of the three known types are not recognised.
 */
package com.quanoto.bluenileupgraderandroidcomponent;

import com.quanoto.acconnect.application.reminders.BgEventReminder;
import com.quanoto.acconnect.application.reminders.Reminder;
import com.quanoto.acconnect.application.reminders.StructuredTestReminder;
import com.quanoto.acconnect.application.reminders.WeeklyReminder;

// Wraps a Reminder and records which concrete reminder class it is.
public class ReminderResolver {
    /**
     * Exactly one of the three flags below is true in any instance, since the private constructor
     * is reached only from the factory.
     */
    private final Reminder _reminder;
    private final boolean _bgEventReminder;
    private final boolean _structuredTestReminder;
    private final boolean _weeklyReminder;

    private ReminderResolver(Reminder reminder, boolean bgEventReminder, boolean structuredTestReminder, boolean weeklyReminder){
        this._reminder = reminder;
        this._bgEventReminder = bgEventReminder;
        this._structuredTestReminder = structuredTestReminder;
        this._weeklyReminder = weeklyReminder;
    }

    /**
     * A null reminder throws NullPointerException at getClass. An unrecognised class returns null,
     * so callers must check the result for null before using it.
     */
    public static ReminderResolver CreateReminderResolver(Reminder reminder){
        Class<? extends Reminder> c = reminder.getClass();
        if(c == StructuredTestReminder.class){
           return new ReminderResolver(reminder, false, true, false);
        }
        else if (c == WeeklyReminder.class){
            return new ReminderResolver(reminder, false, false, true);
        }
        else if (c == BgEventReminder.class){
            return new ReminderResolver(reminder, true, false, false);
        } else{
            return null;
        }
    }

    public boolean isWeeklyReminder() { return _weeklyReminder;}

    public boolean isStructuredTestReminder() { return _structuredTestReminder; }

    public boolean isBgEventReminder() { return _bgEventReminder; }

    /**
     * Returns null unless the flag is set, so the cast only runs on a reminder whose class matched
     * at creation.
     */
    public BgEventReminder toBgEventReminder() {
        return !_bgEventReminder ? null : (BgEventReminder) _reminder;
    }

    public StructuredTestReminder toStructuredTestReminder() {
        return !_structuredTestReminder ? null : (StructuredTestReminder) _reminder;
    }

    public WeeklyReminder toWeeklyReminder() {
        return !_weeklyReminder ? null : (WeeklyReminder) _reminder;
    }
}
