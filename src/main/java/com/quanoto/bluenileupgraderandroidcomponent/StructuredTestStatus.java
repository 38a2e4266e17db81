/*
 * Test states decoded from encrypted text by exact constant name.
 */
package com.quanoto.bluenileupgraderandroidcomponent;

public enum StructuredTestStatus {
	NONE,
	SCHEDULED,
	ACTIVE,
	PAST,
	INCOMPLETE;
}
