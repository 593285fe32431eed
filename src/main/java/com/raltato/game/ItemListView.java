/*
 * A ListView that keeps parallel item name and id arrays and binds them through an ItemAdapter.
 */
package com.raltato.game;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.ListView;

public class ItemListView extends ListView { 
	int[] itemIds;
	String[] items;
	AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(super.getContext()); 
	Context context;
    public ItemListView(Context context) { 
      super(context); 
      setCacheColorHint(0);
      this.context = context; 
    } 
 
    public void setItems(String[] items, int[] itemIds) { 
      this.itemIds = itemIds; 
      this.items = items; 
      String[] shownItems = this.items; 
      // A null name list becomes one placeholder row with a one-element id array holding 0, so the
      // adapter gets a row instead of null names.
      if (shownItems == null) { 
        shownItems = new String[] { "没有物品" }; 
        this.itemIds = new int[1]; 
      } 
      this.items = shownItems;
      setAdapter(new ItemAdapter(this, this.context)); 
    } 

}
