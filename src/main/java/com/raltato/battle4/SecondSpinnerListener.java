package com.raltato.battle4;

import android.view.View;
import android.widget.AdapterView;

 class SecondSpinnerListener implements AdapterView.OnItemSelectedListener 
 {
   SecondSpinnerListener(TributeView paramTributeView)
   {
       selectView=paramTributeView;
   }
   final TributeView selectView;
   public void onItemSelected(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
   {
	   this.selectView.selectedGongzhuId = this.selectView.gongzhuIds.get(paramInt);
	   this.selectView.selectedGongzhuName = this.selectView.gongzhuNames.get(paramInt);
	   this.selectView.gongzhuId = this.selectView.selectedGongzhuId;
   }

   public void onNothingSelected(AdapterView<?> paramAdapterView)
   {
   }
}
