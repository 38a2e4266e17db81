/*
 * Entry kinds read from plain text by constant name; empty gives null.
 */
package com.quanoto.bluenileupgraderandroidcomponent;

public enum EntryType {
	LBE,
	THREEDAY,
	TIP,
	BS,
	PICS;
}
