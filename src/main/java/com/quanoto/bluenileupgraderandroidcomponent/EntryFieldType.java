/*
 * Field kinds decoded from encrypted text by exact constant name.
 */
package com.quanoto.bluenileupgraderandroidcomponent;

public enum EntryFieldType {
	HEALTHSTATE, MEDICATION, NOTE;
}
