/*
 * Removes the reported position from Drag_activity's adapter by fetching that string and removing
 * it by value, so with duplicates the first equal string goes.
 */
package com.raltato.cike;

class DragRemoveListener
    implements ItemRemoveListener
{

    final Drag_activity activity;

    @Override
    public void onItemRemoved(int i)
    {
        activity.adapter.remove((String)activity.adapter.getItem(i));
    }

    DragRemoveListener(Drag_activity drag_activity)
    {
        super();
        activity = drag_activity;
    }
}
