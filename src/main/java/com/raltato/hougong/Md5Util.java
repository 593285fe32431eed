/*
 * Produces digest strings: md5 hashes a string with the platform MD5, while encodeKey first passes
 * it through a chain of GameState transforms and HashDigest; both render the 16 digest bytes as
 * signed decimal numbers joined without separators.
 */
package com.raltato.hougong;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {
	public static String md5(String string) throws NoSuchAlgorithmException {
		MessageDigest m = MessageDigest.getInstance("MD5");
		m.update(string.getBytes());
		return toHex(m.digest());
		
	}
	// joins the signed byte values as decimal text
	private static String toHex(byte[] digest) {
		StringBuffer hexString = new StringBuffer();
		for (int i = 0; i < digest.length; i++) {
			// Each byte prints in -128..127, e.g. bytes 0x0F and 0xF0 give "15-16", so the output
			// length varies.
			hexString.append(digest[i]);
		}
		return hexString.toString();
	}
	
	public static String encodeKey(String string) throws NoSuchAlgorithmException
	{
		String lockID = string;
		try
		{
			lockID = digest.hashString(common.GameState.encodeBytes(common.GameState.pack(common.GameState.decodeText(common.GameState.shuffle(common.GameState.encodeBytes(common.GameState.cipher(string .getBytes(),
					"3082023b308201a4a0031150")))).getBytes())));
		}
		catch(Exception error)
		{		
			// on failure the plain input is hashed instead
		}
		MessageDigest m = MessageDigest.getInstance("MD5");
		m.update(lockID.getBytes());
		return toHex(m.digest());
	}
	static HashDigest digest = new HashDigest();
}
