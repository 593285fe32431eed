package com.raltato.battle4;

import android.view.View;
import android.widget.AdapterView;

 class FirstSpinnerListener implements AdapterView.OnItemSelectedListener 
 {
   FirstSpinnerListener(TributeView paramTributeView)
   {
       selectView=paramTributeView;
   }
   final TributeView selectView;
   public void onItemSelected(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
   {
     this.selectView.selectedSpiritId = this.selectView.spiritIds.get(paramInt);
     this.selectView.selectedSpiritName = this.selectView.spiritNames.get(paramInt);
     this.selectView.spiritId = this.selectView.selectedSpiritId;
   }

   public void onNothingSelected(AdapterView<?> paramAdapterView)
   {
   }
}
