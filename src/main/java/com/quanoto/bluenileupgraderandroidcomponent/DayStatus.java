/*
 * Status values read by Deserializer from encrypted text by constant name.
 */
package com.quanoto.bluenileupgraderandroidcomponent;

public enum DayStatus {
	ACTIVE,
	INVALID;
}
