/*
 * Serializable holder of advanced bolus options: snack size, a bolus insulin id, offset and acting
 * times kept as strings, a bolus increment and a timestamp. The fields are protected, so only
 * subclasses or same-package code can set them.
 */
package com.quanoto.acconnect.application.domainmodel.calc;

import java.io.Serializable;
import java.util.GregorianCalendar;

public class BolusAdvancedSettings implements Serializable {

    /**
     * Changing this value makes instances serialized earlier fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 6697396792364410305L;

    protected int mId;

    protected Double mSnackSize;

    /**
     * Primitive int, so it reads 0 until assigned, while the boxed fields start null.
     */
    protected int mBolusInsulinId;
    /**
     * Both times are stored as raw strings, and this class never parses or checks their format.
     */
    protected String mOffsetTime;
    protected String mActingTime;
    protected Double mBolusIncrement;

    protected GregorianCalendar mTimeStamp;

    // Class Constructor
    public BolusAdvancedSettings() {
    }

    /**
     * @return the id
     */
    public int getId() {
        return mId;
    }

    /**
     * @return the snackSize
     */
    public Double getSnackSize() {
        return mSnackSize;
    }

    /**
     * @return the bolusInsulinId
     */
    public int getBolusInsulinId() {
        return mBolusInsulinId;
    }

    /**
     * @return the offsetTime
     */
    public String getOffsetTime() {
        return mOffsetTime;
    }

    /**
     * @return the mActingTime
     */
    public String getActingTime() {
        return mActingTime;
    }

    public Double getBolusIncrement() {
        return mBolusIncrement;
    }

    /**
     * @return the timestamp
     */
    public GregorianCalendar getTimeStamp() {
        return mTimeStamp;
    }

}
