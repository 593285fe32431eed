/*
 * Copies the spinner choice at the selected position into the LoanPanel's fields and into
 * GameState. LoanListView later reads that label to check that an amount was chosen, and reads the
 * value to size the loan.
 */
package com.raltato.ui5;

import android.view.View;
import android.widget.AdapterView;

import common.GameState;

/// 自定义的点击监听器 
class AmountSelectListener implements AdapterView.OnItemSelectedListener
{
	AmountSelectListener(LoanPanel ctx) { this.host=ctx; }
	final LoanPanel host;
    public void  onItemSelected(AdapterView<?> parent, View view, int position, long id) 
    {
    	host.selectedAmount=host.amountValues.get(position);
    	host.selectedText=host.amountLabels.get(position);
    	host.selectedValue=host.selectedAmount+"";
    	GameState.selectedText=host.selectedText;
    	GameState.selectedValue=host.selectedAmount;
    }
    public void onNothingSelected(AdapterView<?> parent) 
    {
    }
}
