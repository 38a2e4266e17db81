/*
 * Read-only record of one health-state or exercise event, made of a type, a title, an integer
 * effect and a timestamp, plus constants that bound an event count and string codes for the event
 * kinds. Only getters are public.
 */
package com.quanoto.acconnect.application.domainmodel;

import java.io.Serializable;
import java.util.GregorianCalendar;

public class HealthStatesExercises implements Serializable {

    private static final long serialVersionUID = 1848768817548559698L;

    /**
     * Enum values are serialized by constant name, so renaming a constant stops stored objects
     * that hold it from being read. No method here maps these constants to the string codes below.
     */
    public enum HeEventType {
        HealthState,
        Exercise,
        None,
        Combination;
    }

    /**
     * Count bounds of 0 and 50, with the default equal to the minimum.
     */
    public static final int EVENTS_DEFAULT_VAL = 0;
    public static final int EVENTS_MIN_VAL = 0;
    public static final int EVENTS_MAX_VAL = 50;

    public static final String HEALTH_STATE = "HEALTH_STATE";
    public static final String EXERCISE = "EXERCISE";
    public static final String COMBO = "COMBO";
    public static final String NONE = "NONE";


    private int id;
    private HeEventType type;
    private String title;
    /**
     * Boxed, so it may be null, and unboxing a null to int throws NullPointerException.
     */
    private Integer effect;
    private GregorianCalendar timestamp;

    // Class Constructor
    HealthStatesExercises() {

    }

    /**
     * @return the id
     */
    public int getId() {
        return id;
    }

    /**
     * @return the type
     */
    public HeEventType getType() {
        return type;
    }

    /**
     * @return the title
     */
    public String getTitle() {
        return title;
    }

    /**
     * @return the effect
     */
    public Integer getEffect() {
        return effect;
    }

    /**
     * @return the timestamp
     */
    public GregorianCalendar getTimestamp() {
        // Returns the stored calendar itself, so a caller that changes it changes this object.
        return timestamp;
    }

}
