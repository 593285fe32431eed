/*
 * Opens a fixed web address by starting an ACTION_VIEW intent from the ShopView's context, so
 * whichever app on the device handles the link opens it.
 */
package com.raltato.ui3;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.View.OnClickListener;

class WebsiteClickListener implements OnClickListener {
  final ShopView shop;
  WebsiteClickListener(ShopView shop) {this.shop = shop;}
	public void onClick(View view) {
		Uri uri = Uri.parse("http://shop.example"); 
		Intent it = new Intent(Intent.ACTION_VIEW, uri); 
		shop.context.startActivity(it); 
	}
}
