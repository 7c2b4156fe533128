/*
 * Hashes the given bytes with MD5 and turns each of the 16 digest bytes into two hex digits.
 */
package com.brilaria.commen;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests of passwords, as 32 lower-case hex digits.
 */
public class MD5 {

	public String getMD5(byte[] source) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(source);
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// The mask b & 0xff turns the signed byte into 0..255, so a byte of -1 prints as
				// ff rather than a sign-extended value.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
