/*
 * Callback with one method taking two int positions when an index changes.
 */
package com.raltato.cike;

public interface IndexChangeListener
{

    public abstract void onIndexChanged(int i, int j);
}
