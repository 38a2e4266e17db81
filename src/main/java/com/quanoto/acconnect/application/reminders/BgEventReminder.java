/*
 * Reminder for one Bg event split into a pre and a post part, each with its own event type,
 * subtype string and enable flag. It also keeps calendars for the last pre time, the post time,
 * the configured time and post expiry, plus a duration and a post-index flag.
 */
package com.quanoto.acconnect.application.reminders;

import com.quanoto.acconnect.application.domainmodel.LogBookEntry;

import java.util.GregorianCalendar;

/**
 * A Reminder of its own, and also stored inside StructuredTestReminder, whose serialization fails
 * if this class stops being Serializable.
 */
public class BgEventReminder implements Reminder {

    /**
     * Fixed at 1. Changing it makes reminders already serialized unreadable, including those held
     * inside structured test reminders.
     */
    private static final long serialVersionUID = 1L;

    private LogBookEntry.BgEventType preType;
    private GregorianCalendar postTime;
    private LogBookEntry.BgEventType postType;
    private GregorianCalendar lastPreTime;
    private GregorianCalendar configuredTime;
    /**
     * Primitive int, so an unset duration reads as 0, not null.
     */
    private int duration;
    /**
     * Both parts start enabled, so a freshly constructed reminder has pre and post active until
     * these flags are cleared.
     */
    private boolean enablePost = true;
    private boolean enablePre = true;
    private String preSubType;
    private String postSubType;
    private boolean usePostIndex;
    private GregorianCalendar expirePost;

    BgEventReminder(){

    }

    public LogBookEntry.BgEventType getPreType() {
        return preType;
    }

    public LogBookEntry.BgEventType getPostType() {
        return postType;
    }

    /**
     * This and the other calendar getters return the stored object, not a copy, so mutating the
     * result changes this reminder.
     */
    public GregorianCalendar getConfiguredTime() {
        return configuredTime;
    }

    public GregorianCalendar getPostTime() {
        return postTime;
    }

    public GregorianCalendar getLastPreTime() {
        return lastPreTime;
    }

    public int getDuration() {
        return duration;
    }

    public boolean getEnablePost() {
        return enablePost;
    }

    public boolean getEnablePre() {
        return enablePre;
    }

    public String getPreSubType() {
        return preSubType;
    }

    public String getPostSubType() {
        return postSubType;
    }

    public boolean getUsePostIndex() {
        return usePostIndex;
    }

    public GregorianCalendar getExpirePost() {
        return expirePost;
    }

}
