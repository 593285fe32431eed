/*
 * A custom ViewGroup that shows a message panel with a row of option buttons under it. ensureViews
 * creates every child once and gives each one a fixed id. showThreeOptions and showFourOptions
 * then swap in the children they need and set their texts. onLayout places each child by its id
 * rather than by its index, centring the message and attaching buttons to its bottom edge or to a
 * neighbouring button. Because a child's position is read during the same pass, the order in which
 * children are added decides whether those positions are current.
 */
package common;

import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.raltato.R;

/**
 *按钮对话框，最多有4个按钮
 */
public class DialogView extends ViewGroup {
	
	/**
	 * Button used as the text panel, id 0. onLayout centres it in the view, and its bottom edge
	 * becomes the top of every button row.
	 */
	public Button message;
	/**
	 * id 1, centred directly below message.
	 */
	public Button centerButton;
	public Button leftButton;
	public Button middleButton;
	public Button rightButton;
	/**
	 * ids 5 and 6, which meet at the horizontal centre line below message, one to the left and one
	 * to the right of it.
	 */
	public Button halfLeftButton;
	public Button halfRightButton;
	/**
	 * id 7, centred in the view. et and then inputLabel are stacked above it, each stretched to
	 * its width.
	 */
	public Button inputButton;
	
	/**
	 * Four-option row with ids 10 to 13. The inner pair meets at the centre line, and each outer
	 * button sits against the outside edge of its inner neighbour.
	 */
	public Button innerLeftButton;
	public Button outerLeftButton;
	public Button innerRightButton;
	public Button outerRightButton;
	
	public EditText et;

	TextView inputLabel;

	Context context;
	public DialogView(Context context) {
		super(context);
		this.context = context;
	}
	
	/**
	 * Builds all children on first use, and later dialogs reuse the same objects. The setId values
	 * are the keys onLayout switches on, so each must stay unique and match its case there.
	 */
	void ensureViews(){
		// centerButton serves as the sentinel because every child is created inside this one
		// branch, so the children are either all null or all built.
		if(centerButton==null){

			et = new EditText(context);//如果centerButton==null，按钮和et都还没有初始化
			et.setId(8); //et ID=8
			
			et.setInputType(InputType.TYPE_CLASS_NUMBER); //设置EditText的输入类型为数字
			et.setBackgroundColor(Color.WHITE);   //EditText背景色设置为白色
			
			inputLabel = new Button(context);
			inputLabel.setBackgroundColor(0x30000000);   //设置透明的深色背景
			inputLabel.setTextSize(20);   //文本尺寸是20
			inputLabel.setTextColor(Color.WHITE); //文本色=白色
			inputLabel.setId(9);          // inputLabel的ID=9

			centerButton = new Button(context);
			centerButton.setBackgroundResource(R.drawable.button_7); //centerButton的Background=“button_7”
			centerButton.setTextSize(20);    //字符尺寸为20
			centerButton.setTextColor(Color.WHITE);  // 字符色=白色
			centerButton.setId(1);      //centerButton ID=1
			leftButton = new Button(context); // 左键
			leftButton.setBackgroundResource(R.drawable.button_5); //按钮背景=button_5
			leftButton.setTextSize(20);  //文字尺寸20
			leftButton.setTextColor(Color.WHITE); //文字色白色
			leftButton.setId(2);        // leftButton ID=2			
			middleButton = new Button(context);  // 中间键
			middleButton.setBackgroundResource(R.drawable.button_5);
			middleButton.setTextSize(20);
			middleButton.setTextColor(Color.WHITE);
			middleButton.setId(3);    //middleButton ID=3
			rightButton = new Button(context);    //右键
			rightButton.setBackgroundResource(R.drawable.button_5);   //按钮背景=“button_5”
			rightButton.setTextSize(20);
			rightButton.setTextColor(Color.WHITE);//文字色=白色
			rightButton.setId(4);                  //rightButton ID=4		

			halfLeftButton = new Button(context);
			halfLeftButton.setBackgroundResource(R.drawable.button_5);
			halfLeftButton.setTextSize(20);
			halfLeftButton.setTextColor(Color.WHITE);
			halfLeftButton.setId(5);
			halfRightButton = new Button(context);
			halfRightButton.setBackgroundResource(R.drawable.button_5);
			halfRightButton.setTextSize(20);
			halfRightButton.setTextColor(Color.WHITE);
			halfRightButton.setId(6);
			inputButton = new Button(context);
			inputButton.setBackgroundResource(R.drawable.button_7);
			inputButton.setTextSize(20);
			inputButton.setTextColor(Color.WHITE);
			inputButton.setId(7);
			innerLeftButton = new Button(context);
			innerLeftButton.setBackgroundResource(R.drawable.button_5);
			innerLeftButton.setTextSize(20);
			innerLeftButton.setTextColor(Color.WHITE);
			innerLeftButton.setId(10);
			outerLeftButton = new Button(context);
			outerLeftButton.setBackgroundResource(R.drawable.button_5);
			outerLeftButton.setTextSize(20);
			outerLeftButton.setTextColor(Color.WHITE);
			outerLeftButton.setId(11);
			innerRightButton = new Button(context);
			innerRightButton.setBackgroundResource(R.drawable.button_5);
			innerRightButton.setTextSize(20);
			innerRightButton.setTextColor(Color.WHITE);
			innerRightButton.setId(12);
			outerRightButton = new Button(context);
			outerRightButton.setBackgroundResource(R.drawable.button_5);
			outerRightButton.setTextSize(20);
			outerRightButton.setTextColor(Color.WHITE);
			outerRightButton.setId(13);
			message = new Button(context);
			// Starts transparent. Both show methods replace this background with duihua3 before
			// adding message.
			message.setBackgroundColor(0);
			message.setTextSize(18);
			message.setTextColor(Color.WHITE);
			message.setId(0);
		}
	}
	
	/**
	 * Calls ensureViews first so that none of the fields are null. middleButton is added before
	 * leftButton and rightButton because onLayout positions those two from its edges.
	 */
	public void showThreeOptions(String msg, String s1, String s2,
			String s3){
		ensureViews();

		message.setBackgroundResource(R.drawable.duihua3);
		// Removes the previous dialog's children so that buttons from a four-option dialog do not
		// stay visible.
		removeAllViews();
		addView(message);
		addView(middleButton);
		addView(leftButton);
		addView(rightButton);
		message.setText(msg);   //中间大键框框上的字
		leftButton.setText(s1);       //左键上的字
		middleButton.setText(s2);   //中间键上的字
		rightButton.setText(s3);	   //右键上的字
	}

	/**
	 * Each inner button is added before its outer neighbour, because onLayout places the outer
	 * button against the inner one's edge.
	 */
	public void showFourOptions(String msg, String s1, String s2,
			String s3, String s4) {
		ensureViews();
		
		message.setBackgroundResource(R.drawable.duihua3);
		removeAllViews();
		addView(message);
		addView(innerLeftButton);
		addView(outerLeftButton);
		addView(innerRightButton);
		addView(outerRightButton);
		message.setText(msg);
		innerLeftButton.setText(s1);
		outerLeftButton.setText(s2);
		innerRightButton.setText(s3);
		outerRightButton.setText(s4);
	}
	
	/**
	 * Lays out children in index order, so a child that reads another child's edge gets the
	 * current value only if that child came earlier. Example with l=t=0, r=800 and b=480: a
	 * 600x300 message lands at (100,90)-(700,390). With three 200-wide buttons, middle spans
	 * 300-500, left spans 100-300 and right spans 500-700, all starting at y=390.
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		final int count = getChildCount();     //子视图数量
		for (int i = 0; i < count; i++) {      //按ID依次摆放每个子视图
			final View child = getChildAt(i);
			switch(child.getId()){             
			case 0:
				child.setVisibility(VISIBLE);
				// A plain pixel size has zero mode bits, which is MeasureSpec.UNSPECIFIED, so each
				// child reports its natural size for its text and background.
				child.measure(r-l, b-t);
				child.layout(r / 2 - child.getMeasuredWidth() / 2, b / 2 - child.getMeasuredHeight() / 2, r / 2 + child.getMeasuredWidth() / 2, b / 2 + child.getMeasuredHeight() / 2);
				break;
			case 1:
				child.setVisibility(VISIBLE);
				child.measure(r-l, b-t);				
				child.layout(r / 2 - child.getMeasuredWidth() / 2, message.getBottom() , r / 2 + child.getMeasuredWidth() / 2, message.getBottom()+child.getMeasuredHeight());
				break;
			case 2:
				child.setVisibility(VISIBLE);
				child.measure(r-l, b-t);				
				// Ends at middleButton's left edge, which is only current if middleButton was laid
				// out earlier in this pass.
				child.layout(middleButton.getLeft()-child.getMeasuredWidth(), message.getBottom() , middleButton.getLeft(), message.getBottom()+child.getMeasuredHeight());
				break;
			case 3:
				child.setVisibility(VISIBLE);
				child.measure(r-l, b-t);
				child.layout(r / 2 -child.getMeasuredWidth() / 2, message.getBottom() , r / 2 + child.getMeasuredWidth() / 2, message.getBottom()+child.getMeasuredHeight());
				break;
			case 4:
				child.setVisibility(VISIBLE);
				child.measure(r-l, b-t);
				child.layout(middleButton.getRight(), message.getBottom() , middleButton.getRight()+child.getMeasuredWidth(), message.getBottom()+child.getMeasuredHeight());
				break;
			case 5:
				child.setVisibility(VISIBLE);
				child.measure(r-l, b-t);
				child.layout(r / 2 - child.getMeasuredWidth(), message.getBottom() , r / 2, message.getBottom()+child.getMeasuredHeight());
				break;
			case 6:
				child.setVisibility(VISIBLE);
				child.measure(r-l, b-t);
				child.layout(r / 2 , message.getBottom() , r / 2+child.getMeasuredWidth(), message.getBottom()+child.getMeasuredHeight());
				break;
			case 7:
				child.setVisibility(VISIBLE);
				child.measure(r-l, b-t);
				child.layout(r / 2 -child.getMeasuredWidth() / 2, b / 2 - child.getMeasuredHeight() / 2, r / 2 + child.getMeasuredWidth() / 2, b / 2 + child.getMeasuredHeight() / 2);
				break;
			case 8:
				child.setVisibility(VISIBLE);
				child.measure(r-l, b-t);
				// Takes inputButton's width rather than its own measured width and sits directly
				// on top of it, so inputButton has to be added first.
				child.layout(inputButton.getLeft(), inputButton.getTop()-child.getMeasuredHeight(), inputButton.getRight(), inputButton.getTop());
				break;
			case 9:
				child.setVisibility(VISIBLE);
				child.measure(r-l, b-t);
				// Sits directly above et and needs et to have been laid out earlier in the pass.
				child.layout(inputButton.getLeft(), et.getTop()-child.getMeasuredHeight(), inputButton.getRight(), et.getTop());
				break;
			case 10:
				child.setVisibility(VISIBLE);
				child.measure(r-l, b-t);
				child.layout(r / 2 - child.getMeasuredWidth(), message.getBottom() , r / 2, message.getBottom()+child.getMeasuredHeight());
				break;
			case 11:
				child.setVisibility(VISIBLE);
				child.measure(r-l, b-t);
				// Right edge touches innerLeftButton's left edge.
				child.layout(innerLeftButton.getLeft()-child.getMeasuredWidth(), message.getBottom(), innerLeftButton.getLeft(), message.getBottom()+child.getMeasuredHeight());
				break;
			case 12:
				child.setVisibility(VISIBLE);
				child.measure(r-l, b-t);
				child.layout(r / 2 , message.getBottom() , r / 2+child.getMeasuredWidth(), message.getBottom()+child.getMeasuredHeight());
				break;
			case 13:
				child.setVisibility(VISIBLE);
				child.measure(r-l, b-t);
				// Left edge touches innerRightButton's right edge.
				child.layout(innerRightButton.getRight() , message.getBottom(), innerRightButton.getRight() + child.getMeasuredWidth() , message.getBottom()+child.getMeasuredHeight());
				break;
			}
		}
	}

}
