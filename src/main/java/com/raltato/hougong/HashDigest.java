/*
 * Computes a 16-byte digest using MD4-style rounds and returns it as uppercase hex. hashString
 * places a zero byte after each byte of the string's encoding, computeDigest pads the result and
 * feeds 64-byte blocks to processBlock, and processBlock mixes each block into the A to D
 * registers. The registers and words are instance fields, so concurrent calls on one instance
 * would share them.
 */
package com.raltato.hougong;

/**
 * Utility class for doing some hashing.
 * 
 */
public class HashDigest {
	private int A;
	private int B;
	private int C;
	private int D;
	private int words[] = new int[16];
	private final char[] hexDigits = { '0', '1', '2', '3', '4', '5', '6', '7',
			'8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

	/**
	 * Rotates v left by n bits; the right shift is arithmetic, so the mask Integer.MAX_VALUE >>
	 * (31 - n) keeps only its low n bits, e.g. n = 3 gives mask 7.
	 */
	private int R(int v, int n) {
		return n != 0 ? v << n & 0xffffffff | v >> 32 - n
				& Integer.MAX_VALUE >> 31 - n : v;
	}

	private int F(int x, int y, int z) {
		return x & y | ~x & z;
	}

	private int RF(int a, int b, int c, int d, int k, int s) {
		return R(a + F(b, c, d) + words[k], s);
	}

	// stores x little-endian at data[i..i+3]
	private void writeInt(byte[] data, int i, int x) {
		data[i] = (byte) (x & 0xFF);
		data[i + 1] = (byte) (x >> 8 & 0xFF);
		data[i + 2] = (byte) (x >> 16 & 0xFF);
		data[i + 3] = (byte) (x >> 24 & 0xFF);
	}

	/**
	 * Copies the 16 words, runs three rounds of 16 steps over A to D, with the register order
	 * rotating A, D, C, B so each step reads the values just written, then adds back the saved
	 * inputs.
	 */
	private void processBlock(int buffer[]) {
		for (int i = 0; i < 16; i++) {
			words[i] = buffer[i];
		}
		int alpha = A;
		int beta = B;
		int gamma = C;
		int delta = D;
		A = RF(A, B, C, D, 0, 3);
		D = RF(D, A, B, C, 1, 7);
		C = RF(C, D, A, B, 2, 11);
		B = RF(B, C, D, A, 3, 19);
		A = RF(A, B, C, D, 4, 3);
		D = RF(D, A, B, C, 5, 7);
		C = RF(C, D, A, B, 6, 11);
		B = RF(B, C, D, A, 7, 19);
		A = RF(A, B, C, D, 8, 3);
		D = RF(D, A, B, C, 9, 7);
		C = RF(C, D, A, B, 10, 11);
		B = RF(B, C, D, A, 11, 19);
		A = RF(A, B, C, D, 12, 3);
		D = RF(D, A, B, C, 13, 7);
		C = RF(C, D, A, B, 14, 11);
		B = RF(B, C, D, A, 15, 19);
		A = RG(A, B, C, D, 0, 3);
		D = RG(D, A, B, C, 4, 5);
		C = RG(C, D, A, B, 8, 9);
		B = RG(B, C, D, A, 12, 13);
		A = RG(A, B, C, D, 1, 3);
		D = RG(D, A, B, C, 5, 5);
		C = RG(C, D, A, B, 9, 9);
		B = RG(B, C, D, A, 13, 13);
		A = RG(A, B, C, D, 2, 3);
		D = RG(D, A, B, C, 6, 5);
		C = RG(C, D, A, B, 10, 9);
		B = RG(B, C, D, A, 14, 13);
		A = RG(A, B, C, D, 3, 3);
		D = RG(D, A, B, C, 7, 5);
		C = RG(C, D, A, B, 11, 9);
		B = RG(B, C, D, A, 15, 13);
		A = RH(A, B, C, D, 0, 3);
		D = RH(D, A, B, C, 8, 9);
		C = RH(C, D, A, B, 4, 11);
		B = RH(B, C, D, A, 12, 15);
		A = RH(A, B, C, D, 2, 3);
		D = RH(D, A, B, C, 10, 9);
		C = RH(C, D, A, B, 6, 11);
		B = RH(B, C, D, A, 14, 15);
		A = RH(A, B, C, D, 1, 3);
		D = RH(D, A, B, C, 9, 9);
		C = RH(C, D, A, B, 5, 11);
		B = RH(B, C, D, A, 13, 15);
		A = RH(A, B, C, D, 3, 3);
		D = RH(D, A, B, C, 11, 9);
		C = RH(C, D, A, B, 7, 11);
		B = RH(B, C, D, A, 15, 15);
		// Feed-forward: adding the pre-block values chains this block's result to every earlier
		// block.
		A += alpha;
		B += beta;
		C += gamma;
		D += delta;
		A &= 0xffffffff;
		B &= 0xffffffff;
		C &= 0xffffffff;
		D &= 0xffffffff;
	}

	private void loadBuffer(int buffer[], byte bytes[]) {
		loadBuffer(buffer, bytes, 0);
	}

	/**
	 * Packs 64 bytes from offset into 16 little-endian words, e.g. bytes 01 02 03 04 give
	 * 0x04030201; each byte is masked because Java bytes are signed.
	 */
	private void loadBuffer(int buffer[], byte bytes[], int offset) {
		for (int i = 0; i < 16; i++) {
			int j = offset + i * 4;
			buffer[i] = bytes[j + 3] << 24 & 0xff000000 | bytes[j + 2] << 16
					& 0xff0000 | bytes[j + 1] << 8 & 65280 | bytes[j] & 0xff;
		}

	}

	private byte[] computeDigest(byte bytes[]) {
		byte result[] = new byte[16];
		byte ending[] = new byte[128];
		int mod = bytes.length;
		int buffer[] = new int[16];
		int startLength = (bytes.length * 8);
		A = 0x67452301;
		B = 0xefcdab89;
		C = 0x98badcfe;
		D = 0x10325476;
		int startOffset = 0;
		// Uses > rather than >=, so a final full block stays in the tail: 64 bytes skip this loop
		// with mod = 64, and empty input leaves mod = 0.
		for (; mod > 64; mod -= 64) {
			loadBuffer(buffer, bytes, startOffset);
			processBlock(buffer);
			startOffset += 64;
		}

		for (int i = 0; i < 128; i++) {
			ending[i] = (i + startOffset < bytes.length) ? bytes[startOffset
					+ i] : 0;
		}

		// -128 is the 0x80 marker byte placed right after the data.
		ending[mod] = -128;
		// The bit length needs bytes 56 to 63 of the last block: 20 bytes put the marker at 20 and
		// length 160 at 56 in one block; 60 bytes put it at 60 and length 480 at 120, using two
		// blocks.
		if (mod <= 55) {
			writeInt(ending, 56, startLength);
			loadBuffer(buffer, ending);
			processBlock(buffer);
		} else {
			writeInt(ending, 120, startLength);
			loadBuffer(buffer, ending);
			processBlock(buffer);
			loadBuffer(buffer, ending, 64);
			processBlock(buffer);
		}
		for (int i = 0; i < 128; i++) {
			ending[i] = 0;
		}

		loadBuffer(buffer, ending);
		writeInt(result, 0, A);
		writeInt(result, 4, B);
		writeInt(result, 8, C);
		writeInt(result, 12, D);
		A = B = C = D = 0;
		return result;
	}

	private int G(int x, int y, int z) {
		return x & y | x & z | y & z;
	}

	private int RG(int a, int b, int c, int d, int k, int s) {
		return R(a + G(b, c, d) + words[k] + 0x5a827999, s);
	}

	private String toHex(byte bytes[]) {
		return toHex(bytes, 0, bytes.length);
	}

	/**
	 * Two lowercase hex digits per byte, high nibble first; >>> with & 0xf drops sign extension,
	 * so -1 gives "ff".
	 */
	private String toHex(byte bytes[], int off, int len) {
		char hex[] = new char[len * 2];
		int k = 0;
		for (int i = 0; i < len; i++) {
			int b = bytes[i + off];
			hex[k++] = hexDigits[b >>> 4 & 0xf];
			hex[k++] = hexDigits[b & 0xf];
		}

		return new String(hex);
	}

	private int H(int x, int y, int z) {
		return x ^ y ^ z;
	}

	private int RH(int a, int b, int c, int d, int k, int s) {
		return R(a + H(b, c, d) + words[k] + 0x6ed9eba1, s);
	}

	/**
	 * For ASCII text, "ab" is hashed as the bytes 61 00 62 00; the hex result is uppercased.
	 */
	public String hashString(String s) {
		byte bytes[] = new byte[s.length() * 2];
		byte strBytes[] = s.getBytes();
		int j = 0;
		for (int i = 0; i < strBytes.length; i++) {
			bytes[j++] = strBytes[i];
			bytes[j++] = 0;
		}

		byte hashed[] = computeDigest(bytes);
		return toHex(hashed).toUpperCase();
	}
}
