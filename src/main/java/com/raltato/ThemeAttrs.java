package com.raltato;

/** The styleable array that the galleries read their item background from. */
public final class ThemeAttrs {
	/**
	 * A single entry, so the attribute is read at index 0.
	 */
	public static final int[] galleryItemAttrs = { android.R.attr.galleryItemBackground };
}
