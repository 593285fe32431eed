/*
 * Serial-entry screen, laid out by hand. buildViews creates its controls once, derives deviceId
 * and deviceCode from build and device identifiers, and fills the serial box from the database.
 * loadShopFromServer posts an id and a derived password to the game server, checks the returned
 * code against the same seed, and replaces the shangdian table with the returned rows. The
 * listeners read serialInput, context, dbHelper and database directly. onLayout places each child
 * by its numeric view id, so the ids set in buildViews and the cases in onLayout must match.
 */
package com.raltato.ui3;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.text.InputType;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.raltato.R;

import common.GameDatabase;
import common.GameState;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class ShopView extends ViewGroup {
  Context context;
  Handler handler = new Handler();
  GameDatabase dbHelper;
  SQLiteDatabase database;

  int counter = 0;
  Button confirmButton;
  Button idButton;
  Button mobileButton;
  Button websiteButton;
  EditText descriptionView;
  Button closeButton;
  TextView titleView;
  EditText serialInput;
  TextView placeholderView;

  /**
   * This is the Build-based string hashed in buildViews. It is separate from GameState.deviceId,
   * which the listeners and the user id use.
   */
  String deviceId = "";
  /**
   * Starts as "0" so the password arithmetic always has a number. buildViews overwrites it only
   * when its hash step parses.
   */
  String deviceCode = "0";

  public ShopView(Context context) {
    super(context);
    dbHelper = new GameDatabase();
    this.context = context;
  }
  /**
   * Returns false when there is no active network, on a non-200 reply, on a code mismatch, or
   * after showing a message for a caught exception. It returns true only after shangdian has been
   * rewritten. A NumberFormatException from deviceCode is not caught here and reaches the caller.
   */
  Boolean loadShopFromServer()
  {
		ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
		if (networkInfo == null || !networkInfo.isAvailable())
		{
			return false;
		}
		else
		{
		  	  String userId;
			  // The user id falls back to GameState.deviceCode, but the password below uses this
			  // view's deviceCode field.
			  if(GameState.deviceId!=null&&GameState.deviceId.length()==15)
				  userId=GameState.deviceId;
			  else userId=GameState.deviceCode;

		      HttpPost httpPost = new HttpPost("http://www.game-site.example/jsp/hds4.jsp");
		      List params = new ArrayList();
		      params.add(new BasicNameValuePair("id", userId));
		      // The password is the seed checkKey() + deviceCode. For example, with checkKey() 100
		      // and deviceCode "23" it sends "123".
		      params.add(new BasicNameValuePair("pwd", ""+(GameState.checkKey()+Integer.parseInt(deviceCode))));
		      try {
		        httpPost.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
		        DefaultHttpClient httpClient = new DefaultHttpClient(); 
		        HttpResponse httpResponse = httpClient.execute(httpPost);
		        String strResult;
		        if (httpResponse.getStatusLine().getStatusCode() == 200) {
		          strResult = EntityUtils.toString(httpResponse.getEntity());
		          // Carriage returns and line feeds are stripped so the tokener reads one JSON
		          // line.
		          strResult = strResult.replaceAll("\r", "").trim();
		          strResult = strResult.replaceAll("\n", "");
		          JSONTokener jsonParserToken = new JSONTokener(strResult);
		          JSONObject jsonRoot = (JSONObject) jsonParserToken.nextValue();
		          String res_code = jsonRoot.getString("code");
		          // the server answers with a code derived from the same seed as the password
		          String status1 = ""+((GameState.checkKey()+Integer.parseInt(deviceCode))*2+(GameState.checkKey()+Integer.parseInt(deviceCode))%111);
		          if (res_code.equals(status1)) 
		          {
		            // The text is parsed a second time as a fresh JSONObject to reach the "table"
		            // array.
		            JSONArray jsonMs = (new JSONObject(strResult)).getJSONArray("table");
		            int len = jsonMs.length();
		            database = dbHelper.openDatabase();
		            // Existing rows are removed first, so after the loop shangdian holds only the
		            // server's rows.
		            database.execSQL("delete from shangdian");
		            for (int i = 0; i < len; i++) {
		              JSONObject tempJson = (JSONObject) (jsonMs.opt(i));
		              String name = tempJson.getString("name");
		              String guojia = tempJson.getString("guojia");
		              int jiage = tempJson.getInt("jiage");
		              int id = tempJson.getInt("id");
		              int wuli = tempJson.getInt("wuli");
		              int zhili = tempJson.getInt("zhili");
		              int tili = tempJson.getInt("tili");
		              int wuqi = tempJson.getInt("wuqi");
		              int status = tempJson.getInt("status");
		              // Values are bound as parameters. ck starts at 0 and is filled in by the
		              // update below.
		              database.execSQL("insert into shangdian(id,name,jiage,guojia,wuli,zhili,status,wuqi,tili,ck) values(?,?,?,?,?,?,?,?,?,0)",
		                  new Object[] {id, name, jiage, guojia, wuli, zhili, status, wuqi, tili});
		            }
		            // ck is computed for every row. For jiage 10, wuli 20, zhili 30 and tili 40:
		            // (30+60+120+200)*11 = 4510.
		            database.execSQL("update shangdian set ck=(jiage*3+wuli*3+zhili*4+tili*5)*11");
		            database.close();
		            return true;
		          }
		        }else
		        	return false;
		      } catch (ClientProtocolException e) {
		    	  GameState.showMessage("网络访问失败", GameState.getText(-1), new android.app.AlertDialog.Builder(context),context);
		      } catch (UnsupportedEncodingException e) {
		    	  GameState.showMessage("网络编码失败", GameState.getText(-1), new android.app.AlertDialog.Builder(context),context);
		      } catch (IOException e) {
		    	  GameState.showMessage("网络读写数据失败", GameState.getText(-1), new android.app.AlertDialog.Builder(context),context);
		      } catch (JSONException e) {
		    	  GameState.showMessage("网络json校验失败", GameState.getText(-1), new android.app.AlertDialog.Builder(context),context);
		      }
		      // Reached after a code mismatch or any of the caught exceptions.
		      return false;
		}

  }
  public void buildViews() {
    // closeButton doubles as the "already built" marker, so controls and listeners are created
    // only on the first call. The id and layout steps below run on every call.
    if (closeButton == null) {
      dbHelper = new GameDatabase();
      placeholderView = new TextView(context);
      // These ids are the keys onLayout switches on.
      placeholderView.setId(0);
      placeholderView.setText("");
      
      titleView = new TextView(context);
      titleView.setId(1);
      titleView.setText(GameState.getText(5));
      titleView.setTextSize(GameState.scaledTextSize(20));
      titleView.setTextColor(0xFF000000);

      serialInput = new EditText(context);
      serialInput.setId(2);
      serialInput.setText("");
      serialInput.setInputType(InputType.TYPE_CLASS_NUMBER);
      confirmButton = new Button(context);
      confirmButton.setBackgroundColor(0);
      confirmButton.setBackgroundResource(R.drawable.button_2);
      confirmButton.setText(GameState.getText(6));
      confirmButton.setTextSize(GameState.scaledTextSize(17));
      confirmButton.setTextColor(0xFFFFFFFF);
      confirmButton.setId(3);
      websiteButton = new Button(context);
      websiteButton.setBackgroundColor(0);
      websiteButton.setBackgroundResource(R.drawable.button_2);
      websiteButton.setText(GameState.getText(7));
      websiteButton.setTextSize(GameState.scaledTextSize(17));
      websiteButton.setTextColor(0xFFFFFFFF);
      websiteButton.setId(4);
      idButton = new Button(context);
      idButton.setBackgroundColor(0);
      idButton.setBackgroundResource(R.drawable.button_2);
      idButton.setText(GameState.getText(8));
      idButton.setTextSize(GameState.scaledTextSize(17));
      idButton.setTextColor(0xFFFFFFFF);
      idButton.setId(41);
      mobileButton = new Button(context);
      mobileButton.setBackgroundColor(0);
      mobileButton.setBackgroundResource(R.drawable.button_2);
      mobileButton.setText(GameState.getText(9));
      mobileButton.setTextSize(GameState.scaledTextSize(17));
      mobileButton.setTextColor(0xFFFFFFFF);
      mobileButton.setId(42);
      closeButton = new Button(context);
      closeButton.setId(21);
      closeButton.setBackgroundColor(0);
      closeButton.setText(GameState.getText(10));
      closeButton.setTextColor(0xFFFFFFFF);
      closeButton.setTextSize(GameState.scaledTextSize(20));
      closeButton.setOnClickListener(new ClearClickListener(this));

      descriptionView = new EditText(context);
      descriptionView.setId(5);
      descriptionView.setTextSize(GameState.scaledTextSize(18));
      descriptionView.setTextColor(0xFF000000);
      descriptionView.setMovementMethod(ScrollingMovementMethod.getInstance());
      descriptionView.clearFocus();
      descriptionView.setFocusable(false);
      descriptionView.setEnabled(false);
      descriptionView.setText(
              "购买正版可以通过官方正版淘宝店：http://shop.example，\n" +
              "微信或QQ购买是联系微信号demo_wechat或QQ号10000，\n" +
              "游戏的官网是：http://www.game-site.example，有最新版本下载。\n" +
              "购买序列号要告诉客服手机id，建议使用截图。"
              );
      confirmButton.setOnClickListener(new ConfirmClickListener(this));
      idButton.setOnClickListener(new IdInfoClickListener(this));
      mobileButton.setOnClickListener(new MobileIdWarnListener(this));
      websiteButton.setOnClickListener(new WebsiteClickListener(this));
      setBackgroundDrawable(GameState.backgroundDrawable);
    }

    try {
      long primaryId = Long.parseLong(GameState.deviceId);
      long secondaryId = Long.parseLong(GameState.subscriberId);
      // The parenthesised part is long addition, then concatenated. Build.ID "ABC", ids 5 and 7,
      // and TIME 1000 give "ABC1012". A null or non-numeric id falls back to Build.ID plus
      // Build.TIME.
      deviceId = Build.ID + (primaryId + Build.TIME + secondaryId);
    } catch (Exception e) {
      deviceId = Build.ID + (Build.TIME);
    }

    try {
      // Dashes are removed, and the first seven characters must parse as a decimal int. If parsing
      // fails or the text is too short, the previous deviceCode is kept.
      deviceCode = "" + Integer.parseInt(com.raltato.hougong.Md5Util.encodeKey(deviceId).replaceAll("-", "").substring(0, 7));
    } catch (Exception e) {
    }

    // Children are cleared before being re-added, since addView throws for a view that already has
    // a parent.
    removeAllViews();

    addView(titleView);
    addView(serialInput);
    addView(closeButton);
    addView(confirmButton);
    addView(websiteButton);
    addView(idButton);
    addView(descriptionView);
    
    int in1=dbHelper.queryInt(GameState.getText(3));
    // The stored value is shown only when it has at least eight digits (10000000 or more). Smaller
    // values leave the box empty.
    if(in1<10000000)serialInput.setText("");else serialInput.setText(""+in1);
  }

  /**
   * Each child is measured at the parent's size and placed by id. Several cases read positions of
   * earlier siblings, such as titleView's right or serialInput's bottom. These are correct only
   * because children are laid out in the order buildViews added them.
   */
  protected void onLayout(boolean changed, int left, int top, int right,
      int bottom) {
    int count = getChildCount();
    for (int i = 0; i < count; i++) {
      View child = getChildAt(i);
      switch (child.getId()) {
      case -1:
        child.setVisibility(VISIBLE);
        child.measure(right - left, bottom - top);
        child.layout(0, 0, right, bottom);
        break;
      case 1:
        child.setVisibility(VISIBLE);
        child.measure(right - left, bottom - top);
        child.layout(10, 10, 10 + child.getMeasuredWidth(), 10 + child.getMeasuredHeight());
        break;
      case 2:
        child.setVisibility(VISIBLE);
        child.measure(right - left, bottom - top);
        // The serial box runs from the title's right edge to three quarters of the width.
        child.layout(titleView.getRight(), 10, right * 3 / 4, 10 + child.getMeasuredHeight());
        break;
      case 3:
        child.setVisibility(VISIBLE);
        child.measure(right - left, bottom - top);
        child.layout(10, 10+serialInput.getBottom(), 10 + child.getMeasuredWidth(), serialInput.getBottom() + 10 + child.getMeasuredHeight());
        break;
      case 4:
        child.setVisibility(VISIBLE);
        child.measure(right - left, bottom - top);
        // The buttons on this row chain left to right, each starting 10 pixels after the previous
        // button's right edge, below the serial box.
        child.layout(confirmButton.getRight() + 10, 10 + serialInput.getBottom(), confirmButton.getRight() + 10 + child.getMeasuredWidth(), serialInput.getBottom() + 10 + child.getMeasuredHeight());
        break;
      case 41:
        child.setVisibility(VISIBLE);
        child.measure(right - left, bottom - top);
        child.layout(websiteButton.getRight() + 10, 10 + serialInput.getBottom(), websiteButton.getRight() + 10 + child.getMeasuredWidth(),
            serialInput.getBottom() + 10 + child.getMeasuredHeight());
        break;
      case 42:
        child.setVisibility(VISIBLE);
        child.measure(right - left, bottom - top);
        child.layout(idButton.getRight() + 10, 10 + serialInput.getBottom(), idButton.getRight() + 10 + child.getMeasuredWidth(),
            serialInput.getBottom() + 10 + child.getMeasuredHeight());
        break;
      case 5:
        child.setVisibility(VISIBLE);
        child.measure(right - left, bottom - top);
        // The description fills everything below the confirm row, with 10-pixel margins.
        child.layout(10, 10 + confirmButton.getBottom(), right - 10, bottom - 10);
        break;
      case 21:
        child.setVisibility(VISIBLE);
        child.measure(right - left, bottom - top);
        // The close button is right-aligned at the top, 10 pixels in from the edge.
        child.layout(right - child.getMeasuredWidth() - 10, 10, right-10, 10 + child.getMeasuredHeight());
        break;
      default:
        break;
      }
    }
  }
}
