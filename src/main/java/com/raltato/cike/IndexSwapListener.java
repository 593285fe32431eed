/*
 * Callback with one method taking two int positions when two indexes swap.
 */
package com.raltato.cike;

public interface IndexSwapListener
{

    public abstract void onIndexSwapped(int i, int j);
}
