/*
 * Turns a fast rightward fling during a drag into a removal: the drag is stopped, removeListener
 * gets the dragged position and rows are restored. It returns true whenever a drag is in progress,
 * whether or not the fling removes the row, and false otherwise so other handlers still run.
 */
package com.raltato.cike;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;

class FlingListener extends GestureDetector.SimpleOnGestureListener
{

    final TouchListView listView;

    public boolean onFling(MotionEvent motionevent, MotionEvent motionevent1, float f, float f1)
    {
        boolean flag = true;
        if(listView.dragView != null)
        {
            // A fast fling ending in the right third of the dragged row removes it
            if(f > 1000F)
            {
                Rect rect = listView.tempRect;
                listView.dragView.getDrawingRect(rect);
                // Only a positive x velocity above 1000 px/s counts. With a row rect right edge of
                // 900, the release must be past x 600 in integer math.
                if(motionevent1.getX() > rect.right * 2 / 3)
                {
                    listView.stopDragging();
                    listView.removeListener.onItemRemoved(listView.dragPosition);
                    listView.restoreItems(true);
                }
            }
        } else
        {
            flag = false;
        }
        return flag;
    }

    FlingListener(TouchListView touchlistview)
    {
        super();
        listView = touchlistview;
    }
}
