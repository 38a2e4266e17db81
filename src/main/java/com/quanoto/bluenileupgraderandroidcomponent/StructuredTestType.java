/*
 * Test kinds decoded from encrypted text by exact constant name.
 */
package com.quanoto.bluenileupgraderandroidcomponent;

public enum StructuredTestType {
	NONE,
	THREEDAY,
	PAIR;
}
