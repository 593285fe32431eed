/*
 * Hosts the harem home screen: four icon buttons and three swappable pages, all built once in init
 * and reused. The buttons call showFirstPage, showSecondPage or showThirdPage, while init also
 * turns each pending birth into a new child row. onLayout reruns init when homeRefreshRequired is
 * set, then places each child according to its view id.
 */
package com.raltato.dice;

import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.raltato.R;
import com.raltato.army.ChildSelectLayout;

import common.GameDatabase;
import common.GameState;
import common.IconButton;

import java.util.Random;

public class HomeView extends ViewGroup {
	Random random=new Random();
	Button startButton;
    Button secondButton;
    Button thirdButton;
    Button backButton;
    MainMenuView firstPage;
    TrainingPanel secondPage;
    ChildSelectLayout thirdPage;
    GameDatabase counter=new GameDatabase();
    Context context;
    public HomeView(Context z) {
    		super(z);
    		context=z;
    }
    /**
     * Each switch clears the view first, so one page shows at a time and the icon buttons stay
     * hidden until init re-adds them.
     */
    void showFirstPage(){
		GameState.pageIndex = 0;
		removeAllViews();
		addView(firstPage);
		firstPage.showMenu();
	}
	void showSecondPage(){
		removeAllViews();
		addView(secondPage);
		secondPage.buildViews();			
	}
	void showThirdPage(){
		removeAllViews();			
		addView(thirdPage);
		thirdPage.refresh();
	}
    public void init(){
    	// Widgets, listeners and the background are set up only on the first call. Later calls
    	// just re-add the buttons and check for births.
    	if (startButton==null){    		
		   if (startButton == null) {
	           backButton=new IconButton(context,22);
	    	   startButton = new IconButton(context,51);
	           secondButton = new IconButton(context,52);
	           thirdButton = new IconButton(context,53);
	           thirdPage=new ChildSelectLayout(context);
	           thirdPage.setId(-3);
	           secondPage = new TrainingPanel(context);
	           secondPage.setId(-2);
	           firstPage = new MainMenuView(context);
	    	   firstPage.setId(-1);	    	       	   
		   }    	   
		   backButton.setOnClickListener(new ClearHomeListener(this));
		   startButton.setOnClickListener(new ShowSecondPageListener(this));
		   // startButton opens the second page and secondButton the first.
		   secondButton.setOnClickListener(new ShowFirstPageListener(this));
		   thirdButton.setOnClickListener(new ShowThirdPageListener(this));		               
		   GameState.backgroundDrawable=GameState.loadDrawable(context,R.drawable.bg_hougong);
		   this.setBackgroundDrawable(GameState.backgroundDrawable);
		   GameState.backgroundDrawable=null;		   		    		 
 	    }
    	removeAllViews();
    	addView(startButton);
    	addView(secondButton);
    	addView(thirdButton);
    	addView(backButton);
    	birthChildren();
    }
    void birthChildren(){
    	   int girlnum=0,boynum=0,talentnum=0;
    	   // Status 3 marks a pending birth; with none, nothing is written and no message appears.
    	   int work=counter.queryInt("select count(*) From gongzhu Where status=3");
   		   if (work != 0){
   			    int sex=counter.queryInt("select sex from fuqi where id=5");
   			    SQLiteDatabase db=counter.openDatabase();
   			    Cursor cursor = db.rawQuery("SELECT id,name,huaiyin From gongzhu Where status=3", null);
   			    if (cursor.moveToFirst()) {
   			  	   do {
   				    int sexRan=random.nextInt(100);
   				    // Rolls of 0-84 give a girl and 85-99 a boy, an 85/15 split, but sex 2 in fuqi
   				    // row 5 makes every birth a boy.
   				    int realSex = sexRan < 85 ? 0 : 1;
   				    if (sex==2) realSex=1;
   				    if (realSex == 0) girlnum++; else boynum++;
   				    int mother=cursor.getInt(0);
   			  	    String name=""+random.nextInt(10000000);
   			  	    int wuli = random.nextInt(10000);
   			        int zhili=random.nextInt(10000);
   			        int tili=random.nextInt(10000);
   			        int skillClass=random.nextInt(4)+1;
   			        int skillType=random.nextInt(4)+5;
   			        int personId=10;
   			        // Mother 169 always gets checkKey()*3. Otherwise a boy has a 1 in 20 chance of
   			        // checkKey()*2 and is counted as talented, and every other child gets 10.
   			        if (mother==169) personId=GameState.checkKey()*3;
   			        else if (random.nextInt(20)==1 && realSex==1){
   			        	personId=GameState.checkKey()*2;
   			        	talentnum++;
   			        }   			         			      			        
   			        // Children start at age 1 with status realSex+2: 2 for girls, which
   			        // ChildGallery lists, and 3 for boys.
   			        db.execSQL("INSERT INTO children(name,mother,age,status,wuli,zhili,person_id,skill_class,skill_type,tili,army) values('"+name+"',"+mother+",1,"+(realSex+2)+","+wuli+","+zhili+","+personId+",1,"+skillClass+","+tili+","+skillType+")");
   			     } while (cursor.moveToNext());  
   			  	}
   			  	cursor.close();
   			    // Uses the same laoshi formula as ChildGallery.trainWuli, so the new rows get a
   			    // value too.
   			    db.execSQL("update children set laoshi=(id*17+wuli*2+zhili*3+tili*4+person_id*7)*17");
   			    // Moving the mothers to status 1 stops the next init from repeating these births.
   			    db.execSQL("UPDATE gongzhu SET status=1 where status=3");
   			    db.close();
   			    GameState.showMessage("恭喜皇上！\n有"+boynum+"个男孩和"+girlnum+"个女孩出生！\n天才儿子数量为"+talentnum, "确定", new AlertDialog.Builder(context),context);				    
   		   }
    }
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// init runs inside layout when the flag is set, for example after TrainingPanel's back
		// button; the flag is then cleared.
		if (GameState.homeRefreshRequired) {							
		    init();
			GameState.homeRefreshRequired = false;
		}
		int h = this.getChildCount();
		for (int i = 0; i < h; i++) {
			View child = this.getChildAt(i);
			switch (child.getId()) {
			case -3:// thirdPage
				child.setVisibility(View.VISIBLE);
				child.measure(r - l, b - t);
				child.layout(0, 0, r, b);
				break;
			case -2:// secondPage
				child.setVisibility(View.VISIBLE);
				child.measure(r - l, b - t);
				child.layout(0, 0, r, b);
				break;
			case -1:// firstPage
				child.setVisibility(View.VISIBLE);
				child.measure(r - l, b - t);
				child.layout(0, 0, r, b);
				break;			
			case 1000:
				child.setVisibility(View.VISIBLE);
				child.measure(r - l, b - t);
				child.layout(0, b - child.getMeasuredHeight(), child
						.getMeasuredWidth(), b);
				break;
			case 2:
				child.setVisibility(View.VISIBLE);
				child.measure(r - l, b - t);
				// The left edge sits at half the width and the bottom at two-thirds of the height;
				// for example, b=600 puts the bottom at 400.
				child.layout(r / 2, b*2 /3  - child.getMeasuredHeight(), r / 2
						+ child.getMeasuredWidth(), b*2 /3);
				break;
			case 3:
				child.setVisibility(View.VISIBLE);
				child.measure(r - l, b - t);
				// Bottom at one-third of the height, right edge at three-quarters of the width;
				// the id 4 view below starts at 1/19 of the width instead.
				child.layout(r*3/4  - child.getMeasuredWidth(), b/3- child.getMeasuredHeight(), r*3/4, b/3);
				break;
			case 4:
				child.setVisibility(View.VISIBLE);
				child.measure(r - l, b - t);
				child.layout(r /19, b/3- child.getMeasuredHeight(), r /19 + child.getMeasuredWidth(), b/3);
				break;				
			}
		}
	}
}
