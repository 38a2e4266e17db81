/*
 * Serializable settings for one time block: hour and minute fields and a separate time value, a
 * lower and upper target range, and a carb ratio and insulin sensitivity, each given as a base
 * value and units. Only getters are exposed.
 */
package com.quanoto.acconnect.application.domainmodel.calc;

import java.io.Serializable;

public class TimeBlock implements Serializable {

    private static final long serialVersionUID = 1765704750576566790L;

    private int id;
    /**
     * Hours, minutes and time are stored independently. Nothing here derives time from hr and min
     * or keeps the three consistent, so whatever writes them must set all three.
     */
    private int hr;
    private int min;
    private int time;
    /**
     * The Double fields are boxed and start null. Their getters return them unchanged, so callers
     * must handle null before doing arithmetic.
     */
    private Double targetRangeLower;

    private Double targetRangeUpper;
    private Double carbRatioBaseValue;
    private Double carbRatioUnits;
    private Double insulinSensitivityBaseValue;
    private Double insulinSensitivityUnits;
    // Class Constructor
    TimeBlock() {

    }

    /**
     * @return the id
     */
    public int getId() {
        return id;
    }

    /**
     * @return the targetRangeLower
     */
    public Double getTargetRangeLower() {
        return targetRangeLower;
    }

    /**
     * @return the targetRangeUpper
     */
    public Double getTargetRangeUpper() {
        return targetRangeUpper;
    }

    /**
     * @return the carbRatiobaseValue
     */
    public Double getCarbRatioBaseValue() {
        return carbRatioBaseValue;
    }

    /**
     * @return the carbRatioUnits
     */
    public Double getCarbRatioUnits() {
        return carbRatioUnits;
    }

    /**
     * @return the insulinSensitivityBaseValue
     */
    public Double getInsulinSensitivityBaseValue() {
        return insulinSensitivityBaseValue;
    }

    /**
     * @return the insulinSensitivityUnits
     */
    public Double getInsulinSensitivityUnits() {
        return insulinSensitivityUnits;
    }

    /**
     * @return the hr
     */
    public int getHours() {
        return hr;
    }

    /**
     * @return the min
     */
    public int getMinutes() {
        return min;
    }

    /**
     * @return the time
     */
    public int getTime() {
        return time;
    }

}
