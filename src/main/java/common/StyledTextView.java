/*
 * TextView whose color, background, id, size and text all come from one tilde-separated entry in
 * GameState's text table, at id + 1000.
 */
package common;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import com.raltato.R;

public class StyledTextView extends TextView
{
	public StyledTextView(final Context context, final int id) {
		super(context);
		this.applyConfig(id, context);
	}
	
	// Entry format: background~text~viewId~size~color
	public void applyConfig(final int id, final Context context) {
		// Fields are split from the right with lastIndexOf, so the text field cannot contain a
		// tilde. Example: "1~Hi~5~20~1" gives background 1, text Hi, id 5, size 20 and white text.
		String line = GameState.getText(id + 1000);
		// replaceAll treats the R.string.ss resource as a regular expression and strips every
		// match.
		line = line.replaceAll(context.getString(R.string.ss), "");
		final int colorPos = line.lastIndexOf("~");
		final String colorStr = line.substring(colorPos + 1);
		// A missing field or non-numeric value throws here or in the later parses.
		int colorType = Integer.parseInt(colorStr);
		final String str2 = line.substring(0, colorPos);
		final int sizePos = str2.lastIndexOf("~");
		final String sizeStr = str2.substring(sizePos + 1);
		int size = Integer.parseInt(sizeStr);
		final String str3 = str2.substring(0, sizePos);
		final int replay = str3.lastIndexOf("~");
		final String replayStr = str3.substring(replay + 1);
		final int replayId = Integer.parseInt(replayStr);
		final String str4 = str3.substring(0, replay);
		final int textPosi = str4.lastIndexOf("~");
		final String text = str4.substring(textPosi + 1);
		final String posiStr = str4.substring(0, textPosi);
		final int posi = Integer.parseInt(posiStr);
		// Color values other than 0, 1 or 2 keep the default text color.
		if (colorType == 0) {
			this.setTextColor(Color.BLACK);
		}
		else if (colorType == 1) {
			this.setTextColor(Color.WHITE);
		}
		else if (colorType == 2) {
			this.setTextColor(Color.BLUE);
		}
		// Only 1 sets the chat background.
		if (posi == 1) {
			this.setBackgroundResource(R.drawable.chat);
		}
		this.setId(replayId);
		// The size is taken in scaled pixels.
		this.setTextSize(size);
		this.setText(text);
		this.setGravity(Gravity.CENTER);
	}
}
