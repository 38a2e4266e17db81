/*
 * Date ranges read from plain text by constant name; empty throws.
 */
package com.quanoto.bluenileupgraderandroidcomponent;

public enum TrendDateRange {
	THREE_DAY,
	SEVEN_DAY,
	THIRTY_DAY,
	CUSTOM_RANGE;
}
