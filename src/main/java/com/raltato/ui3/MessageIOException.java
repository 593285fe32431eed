package com.raltato.ui3;

import java.io.IOException;

/**
 * An IOException whose only addition is a constructor taking the message text.
 */
public class MessageIOException extends IOException {
	public MessageIOException(String string) {
		super(string);
	}
}
