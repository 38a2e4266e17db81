/*
 * Meal sizes decoded from encrypted text by exact constant name.
 */
package com.quanoto.bluenileupgraderandroidcomponent;

public enum MealSize {
	BLANK,
	FASTING,
	SMALL,
	MEDIUM,
	LARGE;
}
