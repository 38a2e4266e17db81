/*
 * Turns stored text, numbers and byte arrays back into typed values, unpacking encrypted text
 * through the Encrypter given at construction. Every method maps null input to null. Enums are
 * resolved by constant name, either plain or after unpacking, except StructuredTestReminderType
 * from an Integer, which is resolved by ordinal. Byte arrays and Base64 text go through
 * LangSpecificDeserializer and are cast to the expected type, and reminders are wrapped in
 * ReminderResolver.
 */
package com.quanoto.bluenileupgraderandroidcomponent;

import com.quanoto.acconnect.application.domainmodel.HealthStatesExercises;
import com.quanoto.acconnect.application.domainmodel.LogBookEntry;
import com.quanoto.acconnect.application.domainmodel.calc.BolusAdvancedSettings;
import com.quanoto.acconnect.application.domainmodel.calc.BolusSettings;
import com.quanoto.acconnect.application.domainmodel.calc.TimeBlock;
import com.quanoto.acconnect.application.reminders.Reminder;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public class Deserializer {
	private final Encrypter _encrypter;

	public Deserializer(Encrypter encrypter){
		_encrypter = encrypter;
	}

	public String deserializeEncryptedString(String input){
		return input == null ? null : _encrypter.unpackString(input);
	}	
	
	/**
	 * Integer.parseInt throws NumberFormatException on non-numeric text, including an empty
	 * string; "42" gives 42.
	 */
	public Integer deserializeInt(String input){
		return input == null ? null :  Integer.parseInt(input);
	}

	public Long deserializeLong(String input){
		return input == null ? null :  Long.parseLong(input);
	}
	
	/**
	 * Null input and a null result from unpackString both give null; any other unpacked text must
	 * parse as an int.
	 */
	public Integer deserializeEncryptedInt(String input){
		if (input == null){
			return null;
		}
		String decryptedInt = _encrypter.unpackString(input);
		return decryptedInt == null ? null : Integer.parseInt(decryptedInt);
	}
	
	public Double deserializeEncryptedDouble(String input){
		if (input == null){
			return null;
		}
		String decryptedDouble = _encrypter.unpackString(input);
		return decryptedDouble == null ? null : Double.parseDouble(decryptedDouble);
	}


	/**
	 * Boolean.parseBoolean gives true only for "true" in any letter case; "yes" or "1" gives
	 * false.
	 */
	public Boolean deserializeBoolean(String input){
		return input == null ? null :  Boolean.parseBoolean(input);
	}


	/**
	 * The input is milliseconds since the epoch; the calendar uses the default zone.
	 */
	public GregorianCalendar deserializeCalendar(Long input){
		if(input == null) return null;
		GregorianCalendar cal = new GregorianCalendar();
		cal.setTimeInMillis(input);
		return cal;
	}

	/**
	 * An unrecognised zone ID gives GMT rather than null or an exception.
	 */
	public TimeZone deserializeTimeZone(String input){
		return input == null ? null :  TimeZone.getTimeZone(input);
	}
	
	public TimeZone deserializeEncryptedTimeZone(String input){
		if (input == null){
			return null;
		}
		String decryptedTimeZone = _encrypter.unpackString(input);
		return decryptedTimeZone == null ? null :  TimeZone.getTimeZone(decryptedTimeZone);
	}

	/**
	 * Unlike deserializeEntryType, an empty string is not mapped to null here and makes valueOf
	 * throw.
	 */
	public StructuredTestEventType deserializeStructuredTestEventType(String input){
		return input == null ? null :  StructuredTestEventType.valueOf(input);
	}

	public StructuredTestEventType deserializeEncryptedStructuredTestEventType(String input){
		return input == null ? null : getEncryptedEnum(input, StructuredTestEventType.class);
	}

	public TrendDateRange deserializeTrendDateRange(String input){
		return input == null ? null :  TrendDateRange.valueOf(input);
	}

	public StructuredTestReminderType deserializeEncryptedStructuredTestReminderType(String input){
		return input == null ? null : getEncryptedEnum(input, StructuredTestReminderType.class);
	}
	
	/**
	 * Resolved by position: 0 gives ALL, 1 POST and 2 NONE, and any other index throws
	 * ArrayIndexOutOfBoundsException, so the enum's order is part of the stored format.
	 */
	public StructuredTestReminderType deserializeStructuredTestReminderType(Integer input){
		return input == null ? null :  StructuredTestReminderType.values()[input];
	}

	public Intensity deserializeEncryptedIntensity(String input){
		return input == null ? null : getEncryptedEnum(input, Intensity.class);
	}

	public MealSize deserializeEncryptedMealSize(String input){
		return input == null ? null :  getEncryptedEnum(input, MealSize.class);
	}

	public LogBookEntry.BgEventType deserializeEncryptedBgEventType(String input){
		return input == null ? null : getEncryptedEnum(input, LogBookEntry.BgEventType.class);
	}

	public EntryFieldType deserializeEncryptedEntryFieldType(String input){
		return input == null ? null : getEncryptedEnum(input, EntryFieldType.class);
	}

	public StructuredTestStatus deserializeEncryptedStructuredTestStatus(String input){
		return input == null ? null : getEncryptedEnum(input, StructuredTestStatus.class);
	}

	public StructuredTestType deserializeEncryptedStructuredTestType(String input){
		return input == null ? null : getEncryptedEnum(input, StructuredTestType.class);
	}

	public DayStatus deserializeEncryptedDayStatus(String input) {
		return input == null ? null : getEncryptedEnum(input, DayStatus.class);
	}

	public EntryType deserializeEntryType(String input){
		return input == null || input.equals("") ? null :  Enum.valueOf(EntryType.class, input);
	}

	public Operation deserializeOperation(String input){
		return input == null || input.equals("") ? null :  Enum.valueOf(Operation.class, input);
	}

	/**
	 * Returns whatever object LangSpecificDeserializer builds, leaving the type check to the
	 * caller.
	 */
	public Object deserializeObjectFromString(String input){
		return input == null || input.equals("") ? null : LangSpecificDeserializer.deserialize(input);
	}

	/**
	 * If the bytes hold another type, the cast throws ClassCastException.
	 */
	public BolusSettings deserializeBolusSettings(byte[] input){
		return input == null ? null :  (BolusSettings) LangSpecificDeserializer.deserialize(input);
	}

	public BolusAdvancedSettings deserializeBolusAdvancedSettings(byte[] input){
		return input == null ? null :  (BolusAdvancedSettings) LangSpecificDeserializer.deserialize(input);
	}

	/**
	 * Unchecked cast: only the list itself is checked, so a wrong element type shows up only when
	 * an element is used.
	 */
	public ArrayList<TimeBlock> deserializeTimeBlock(byte[] input){
		return input == null ? null : (ArrayList<TimeBlock>) LangSpecificDeserializer.deserialize(input);
	}

	public ArrayList<HealthStatesExercises> deserializeHealthStatesExercises(byte[] input){
		return input == null ? null : (ArrayList<HealthStatesExercises>) LangSpecificDeserializer.deserialize(input);
	}

	// Each deserialized reminder is wrapped in a resolver that records its concrete type.
    public ArrayList<ReminderResolver> deserializeReminders(String input){
		ArrayList<ReminderResolver> ret = null;
		if(input != null){
			// Unlike the byte-array readers, reminders arrive as Base64 text. A reminder whose
			// class is not one of the three the resolver knows yields a null entry, so the result
			// keeps the input's size and order.
			ArrayList<Reminder> reminders = (ArrayList<Reminder>) LangSpecificDeserializer.deserializeBase64String(input);
            ret = new ArrayList<ReminderResolver>();
            for (Reminder r : reminders){
                ret.add(ReminderResolver.CreateReminderResolver(r));
            }
		}
		return ret;
	}

    /**
     * Shared by every encrypted enum reader: empty text gives null, otherwise the unpacked text
     * must equal a constant name, e.g. "LOW" for Intensity.
     */
    private <T extends Enum<T>> T getEncryptedEnum(String input, Class<T> enumType) {
        return input == null || input.equals("") ? null :
                Enum.valueOf(enumType, _encrypter.unpackString(input));
    }


}
