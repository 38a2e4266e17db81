/*
 * Reads a single object from Java serialization bytes, given raw, as a string of Latin-1 chars, or
 * as Base64 text. All three forms end in the byte-array method.
 */
package com.quanoto.bluenileupgraderandroidcomponent;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads one Java-serialized object; a stream that can't be read throws IllegalStateException
 * carrying its cause.
 */
public class LangSpecificDeserializer {

	private LangSpecificDeserializer(){
	}

	public static Object deserialize(byte[] input){
		try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(input))) {
			return in.readObject();
		} catch (IOException | ClassNotFoundException e) {
			// Read errors become unchecked, so callers need no throws clause. The cause is kept:
			// the tests see an IOException for three stray bytes.
			throw new IllegalStateException("Stored object can't be read", e);
		}
	}

	/**
	 * The string's chars are the stream's bytes one for one.
	 */
	public static Object deserialize(String input){
		// ISO-8859-1 maps chars 0 to 255 to the same byte values, so a string built from stream
		// bytes with that charset gives back the exact bytes. Chars above 255 would become '?'.
		return deserialize(input.getBytes(StandardCharsets.ISO_8859_1));
	}

	public static Object deserializeBase64String(String input){
		return deserialize(Base64.decode(input, Base64.DEFAULT));
	}
}
