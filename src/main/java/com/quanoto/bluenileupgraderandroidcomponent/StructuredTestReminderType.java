/*
 * Read by ordinal and by encrypted name; reordering or renaming breaks stored values.
 */
package com.quanoto.bluenileupgraderandroidcomponent;

public enum StructuredTestReminderType {
	ALL,
	POST,
	NONE;
}
