/*
 * Copies the id and name at the chosen position from TributeView's parallel spiritIds and
 * spiritNames lists into its selection fields, then mirrors the id into spiritId. The position
 * must index both lists; clearing the selection changes nothing.
 */
package com.raltato.battle4;

import android.view.View;
import android.widget.AdapterView;

 class FirstSpinnerListener implements AdapterView.OnItemSelectedListener 
 {
   FirstSpinnerListener(TributeView tributeView)
   {
       selectView=tributeView;
   }
   final TributeView selectView;
   public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
   {
     this.selectView.selectedSpiritId = this.selectView.spiritIds.get(position);
     this.selectView.selectedSpiritName = this.selectView.spiritNames.get(position);
     this.selectView.spiritId = this.selectView.selectedSpiritId;
   }

   public void onNothingSelected(AdapterView<?> parent)
   {
   }
}
