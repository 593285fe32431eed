/*
 * Runs a frame-by-frame decode in which subclasses supply the frame and block sizes and consume
 * the input through overridable hooks. decode calls onStart once. For each frame it then calls
 * readFrameLength, calls readLiteral once per block and calls onFrameEnd. This repeats until a
 * hook throws StopIOException, after which onEnd runs and decode returns.
 */
package com.raltato.ui3;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PushbackInputStream;

public abstract class BlockCodec {
	protected abstract int getFrameSize();

	protected abstract int getBlockSize();

	protected int readFrameLength(PushbackInputStream in, OutputStream out)
			throws IOException {
		return getFrameSize();
	}

	protected void onStart(PushbackInputStream in, OutputStream out)
			throws IOException {
	}

	protected void onFrameEnd(PushbackInputStream in, OutputStream out)
			throws IOException {
	}

	protected void onEnd(PushbackInputStream in, OutputStream out)
			throws IOException {
	}

	/**
	 * The default throws StopIOException, so a subclass that does not override it ends decoding at
	 * the first block.
	 */
	protected void readLiteral(PushbackInputStream in, OutputStream out,
			int length) throws IOException {
		throw new StopIOException();
	}

	/**
	 * Fills window starting at winHead and returns blockLength when it is full, a shorter count if
	 * input ends midway, or -1 if input ends before any byte. The window needs room for winHead
	 * plus blockLength.
	 */
	protected int readBlock(InputStream in, byte[] window, int winHead,
			int blockLength) throws IOException {
		int count;
		for (count = 0; count < blockLength; count++) {
			int bValue = in.read();
			if (bValue == -1) {
				return count == 0 ? -1 : count;
			}
			window[count + winHead] = (byte) bValue;
		}
		return blockLength;
	}

	public void decode(InputStream in, OutputStream out) throws IOException {
		PushbackInputStream stream = new PushbackInputStream(in);
		onStart(stream, out);
		while (true) {
			try {
				int frameLength = readFrameLength(stream, out);
				int count;
				// Full blocks are read while one more block would still end short of the frame.
				// With frame 10 and block 4 this reads 4 and then 4, leaving count at 8.
				for (count = 0; count + getBlockSize() < frameLength; 
						count += getBlockSize()) {
					readLiteral(stream, out, getBlockSize());
					getBlockSize();
				}
				// Frame 8 with block 4 ends on an exact block, so this reads 4 again. Frame 10
				// falls to the else branch and reads the 2 remaining bytes. Frame 0 calls
				// readLiteral with 0.
				if (count + getBlockSize() == frameLength) {
					readLiteral(stream, out, getBlockSize());
					getBlockSize();
				} else {
					readLiteral(stream, out, frameLength - count);
				}
				onFrameEnd(stream, out);
			} catch (StopIOException ex) {
				onEnd(stream, out);
				return;
			}
		}
	}

	public byte[] decodeString(String str) throws IOException {
		byte[] bStr = new byte[str.length()];
		// This overload copies the low eight bits of each char into one byte, so chars above 0xFF
		// lose their high bits.
		str.getBytes(0, str.length(), bStr, 0);
		ByteArrayInputStream in = new ByteArrayInputStream(bStr);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		decode(in, out);
		return out.toByteArray();
	}
}
