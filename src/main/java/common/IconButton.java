/*
 * A Button whose text, view id, text size and background all come from a '~'-separated config
 * string returned by GameState.getText(id+1000). iconForId turns the icon number from that string
 * into a drawable resource.
 */
package common;

import android.content.Context;
import android.graphics.Color;
import android.widget.Button;

import com.raltato.R;

public class IconButton extends Button {

    GameDatabase database = new GameDatabase();

    public IconButton(Context context, int id) {
        super(context);
        applyConfig(id,context);
    }

    /**
     * Ids 8, and any id outside 0 to 13, return 0. setBackgroundResource(0) then removes the
     * background.
     */
    int iconForId(int id) {
        int drawable=0;
        if (id == 0)
            drawable = R.drawable.button_qiu1;
        else if (id == 1)
            drawable = R.drawable.button_qiu2;
        else if (id == 2)
            drawable = R.drawable.button_qiu3;
        else if (id == 3)
            drawable = R.drawable.button_qiu4;
        else if (id == 4)
            drawable = R.drawable.button_background;
        else if (id == 5)
            drawable = R.drawable.button_4;
        else if (id == 6)
            drawable = R.drawable.button_1;
        else if (id == 7)
            drawable = R.drawable.button_3;
        else if (id == 9)
            drawable = R.drawable.button_qiu6;
        else if (id == 10)
            drawable = R.drawable.button_qiu11;
        else if (id == 11)
            drawable = R.drawable.button_qiu12;
        else if (id == 12)
            drawable = R.drawable.button_qiu13;
        else if (id == 13)
            drawable = R.drawable.button_qiu14;
        
        return drawable;
    }

    public void applyConfig(int id,Context context) {
       
            // The button is configured only when integrityFlag returns 0; otherwise it keeps the
            // default look and id.
            if (GameState.integrityFlag()==0)
            {
                // Config string layout: text~viewId~textSize~iconId
                String qz = GameState.getText(id+1000);
                // Every match of a resource string is removed first. replaceAll treats that string
                // as a regular expression.
                qz = qz.replaceAll(context.getString(R.string.ss), "");
                // Fields are peeled off from the right. For example, "Back~1000~20~5" gives icon
                // 5, size 20, id 1000 and text "Back". A missing '~' or a non-numeric field
                // throws.
                int iconId = Integer.parseInt(qz.substring(qz
                        .lastIndexOf("~") + 1));
                qz = qz.substring(0, qz.lastIndexOf("~"));
                int size = Integer.parseInt(qz.substring(qz
                        .lastIndexOf("~") + 1));
                qz = qz.substring(0, qz.lastIndexOf("~"));

                id = Integer.parseInt(qz.substring(qz.lastIndexOf("~") + 1));
                qz = qz.substring(0, qz.lastIndexOf("~"));
                this.setTextColor(Color.WHITE);
                // An icon value of -1 means no background drawable, only a transparent colour.
                if (iconId == -1) {
                    this.setBackgroundColor(0);
                } else {

                    this.setBackgroundResource(iconForId(iconId));
                }
                this.setId(id);
                this.setTextSize(size);

                this.setText(qz);
            }
    
       
    }
}
