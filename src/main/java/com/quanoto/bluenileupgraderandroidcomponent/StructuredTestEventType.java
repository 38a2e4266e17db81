/*
 * Event kinds read by constant name, both plain and after unpacking.
 */
package com.quanoto.bluenileupgraderandroidcomponent;

public enum StructuredTestEventType {
	MEAL, EXERCISE, HIGH_BG, LOW_BG, INSULIN, NONE;
}
