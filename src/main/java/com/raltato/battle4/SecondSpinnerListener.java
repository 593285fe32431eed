/*
 * Copies the id and name at the chosen position from TributeView's parallel gongzhuIds and
 * gongzhuNames lists into its selection fields, then mirrors the id into gongzhuId. The position
 * must index both lists; clearing the selection changes nothing.
 */
package com.raltato.battle4;

import android.view.View;
import android.widget.AdapterView;

 class SecondSpinnerListener implements AdapterView.OnItemSelectedListener 
 {
   SecondSpinnerListener(TributeView tributeView)
   {
       selectView=tributeView;
   }
   final TributeView selectView;
   public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
   {
	   this.selectView.selectedGongzhuId = this.selectView.gongzhuIds.get(position);
	   this.selectView.selectedGongzhuName = this.selectView.gongzhuNames.get(position);
	   this.selectView.gongzhuId = this.selectView.selectedGongzhuId;
   }

   public void onNothingSelected(AdapterView<?> parent)
   {
   }
}
