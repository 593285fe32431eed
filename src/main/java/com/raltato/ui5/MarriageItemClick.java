/*
 * Stores the tapped country's id in GameState as a string, then has the list confirm the marriage
 * using that country's name.
 */
package com.raltato.ui5;

import android.view.View;

import common.GameState;

///自定义的适配器里的点击事件
class MarriageItemClick implements View.OnClickListener
{
	MarriageItemClick(MarriageAdapter ctx,int kid,String guojia) { this.host=ctx; this.id=kid; this.name=guojia;}
	final MarriageAdapter host;
	private final int id;
	private final String name;
	public void onClick(View v)
	{
    	GameState.selectedCountryId=id+""; /// 国家ID
    	host.host.confirmMarriage(name);
	}
}
