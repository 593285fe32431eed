/*
 * Callback given the position of a list item to remove; FlingListener calls it with the dragged
 * row's position.
 */
package com.raltato.cike;

public interface ItemRemoveListener
{

    public abstract void onItemRemoved(int i);
}
