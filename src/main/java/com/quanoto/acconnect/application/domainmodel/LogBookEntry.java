/*
 * Holds the Bg event categories, mostly before/after pairs around meals, exercise, high and low Bg
 * and insulin, plus single kinds.
 */
package com.quanoto.acconnect.application.domainmodel;

public class LogBookEntry {

    public enum BgEventType {
        BREAKFAST_PRE,
        BREAKFAST_POST,
        LUNCH_PRE,
        LUNCH_POST,
        DINNER_PRE,
        DINNER_POST,
        BEDTIME,
        FASTING,
        OTHER,
        EXERCISE_PRE,
        EXERCISE_POST,
        HIGH_BG,
        HIGH_BG_POST,
        LOW_BG,
        LOW_BG_POST,
        INSULIN_PRE,
        INSULIN_POST,
        NONE
    };

}
