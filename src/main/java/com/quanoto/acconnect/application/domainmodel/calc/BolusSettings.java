/*
 * Serializable holder of default bolus settings: upper and lower target range, meal rise, carb
 * ratio and insulin sensitivity each kept as a unit and a value, a maximum insulin dose, a
 * basic-setup flag and a timestamp. Every field is boxed and protected, starts as null, and is
 * read through getters only.
 */
package com.quanoto.acconnect.application.domainmodel.calc;

import java.io.Serializable;
import java.util.GregorianCalendar;

public class BolusSettings implements Serializable {

    /**
     * A negative UID is valid, because on reading only equality with the value in the stream is
     * checked.
     */
    private static final long serialVersionUID = -3565733967495757180L;

    /**
     * The field is boxed but getId returns a primitive int, so calling getId while this is null
     * throws NullPointerException.
     */
    protected Integer mId;

    protected Double mTargetRangeUpperDefault;
    protected Double mTargetRangeLowerDefault;
    protected Double mMealRise;
    /**
     * Each default ratio is stored as a separate unit and value, and this class never combines the
     * two into one number.
     */
    protected Double mCarbRatioUnitDefault;
    protected Double mCarbRatioValueDefault;
    protected Double mInsulinSensitivityUnitsDefault;
    protected Double mInsulinSensitivityValueDefault;

    protected Double mMaxInsulinDose;
    /**
     * Has three states: true, false, or null when never set. getCompletedBasicSetup returns it
     * unchanged, so a caller that tests it directly in a condition unboxes it and throws on null.
     */
    protected Boolean mCompletedBasicSetup;

    protected GregorianCalendar mTimeStamp;

    // Class Constructor
    public BolusSettings() {
    }

    /**
     * @return the id
     */
    public int getId() {
        return mId;
    }

    /**
     * @return the targetRangeUpperDefault
     */
    public Double getTargetRangeUpperDefault() {
        return mTargetRangeUpperDefault;
    }

    /**
     * @return the targetRangeLowerDefault
     */
    public Double getTargetRangeLowerDefault() {
        return mTargetRangeLowerDefault;
    }

    /**
     * @return the mealRise
     */
    public Double getMealRise() {
        return mMealRise;
    }

    /**
     * @return the carbRatioUnitDefault
     */
    public Double getCarbRatioUnitDefault() {
        return mCarbRatioUnitDefault;
    }

    /**
     * @return the carbRatioValueDefault
     */
    public Double getCarbRatioValueDefault() {
        return mCarbRatioValueDefault;
    }

    /**
     * @return the insulinSensitivityUnitsDefault
     */
    public Double getInsulinSensitivityUnitsDefault() {
        return mInsulinSensitivityUnitsDefault;
    }

    /**
     * @return the mInsulinSensitivityValueDefault
     */
    public Double getInsulinSensitivityValueDefault() {
        return mInsulinSensitivityValueDefault;
    }

    /**
     * @return the maxInsulinDose
     */
    public Double getMaxInsulinDose() {
        return mMaxInsulinDose;
    }

    /**
     * @return the timestamp
     */
    public GregorianCalendar getTimeStamp() {
        return mTimeStamp;
    }

    /**
     * @return the completedBasicSetup
     */
    public Boolean getCompletedBasicSetup() {
        return mCompletedBasicSetup;
    }
}
