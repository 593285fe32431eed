package com.raltato.ui3;

import java.io.IOException;

/**
 * A marker exception with no message. BlockCodec.decode catches it to stop the frame loop and call
 * onEnd.
 */
public class StopIOException extends IOException {
}
