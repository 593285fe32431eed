/*
 * On each click, sends a broadcast Intent with action "get_images2" through the setup object's
 * context, so the response is left to whatever receives that action.
 */
package common;

import android.content.Intent;
import android.view.View;

class GetImages2ClickListener implements View.OnClickListener {

    final System_setup setup;

    GetImages2ClickListener(System_setup setup) {
        this.setup = setup;
    }

    @Override
    public void onClick(View view) {

        Intent get_server_image = new Intent();
        get_server_image.setAction("get_images2");
        setup.context.sendBroadcast(get_server_image);
    }
}
