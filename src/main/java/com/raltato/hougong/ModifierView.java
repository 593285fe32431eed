/*
 * Builds a panel that lets the player pick one of nine boosts to the game's database and apply it
 * once a serial number for this device checks out. showMainView creates the widgets on its first
 * call and adds them again on every call; which buttons appear depends on whether the stored
 * serial matches a value derived from the device key and a stored id through Md5Util. verifySerial
 * first needs authenticateOnline to pass, then compares the typed serial with the same derived
 * value and stores it before rebuilding the panel. The listener classes keep a reference to this
 * view and call back into it; OptionSelectListener writes selectedOption, which applyOption reads.
 * onLayout places each child by its view id.
 */
package com.raltato.hougong;

import android.app.AlertDialog.Builder;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.raltato.R;

import common.GameDatabase;
import common.GameState;
import common.IconButton;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class ModifierView extends ViewGroup {
	TextView titleView;
	Button confirmButton, closeButton, idButton, verifyButton,storeButton;
	EditText serialEdit;
	Spinner optionSpinner;
	/**
	 * optionIds and optionLabels are parallel lists: the same index gives an option's id and its
	 * label. loadOptions rebuilds both, and OptionSelectListener reads them by spinner position.
	 */
	ArrayList<Integer> optionIds = new ArrayList<Integer>();
	ArrayList<String> optionLabels = new ArrayList<String>();
	ArrayAdapter<String> optionAdapter;
	/**
	 * helper serves the queryInt reads and opens database; each write method opens database and
	 * closes it again within the same call.
	 */
	GameDatabase helper = new GameDatabase();
	SQLiteDatabase database;
	Context context;
	TextView serialLabel; 
	Random random=new Random();
	/**
	 * 选项具体参数
	 */
	int selectedOption, selectedId;
	/**
	 * selectedOption is written only by OptionSelectListener; loadOptions sets selectedId and
	 * selectedText but leaves selectedOption unchanged.
	 */
	String selectedText;

	/**
	 * 构造器
	 * 
	 * @param context
	 */
	public ModifierView(Context context) {
		super(context);
		this.context = context;
	}
	/**
	 * 判断是否授权
	 * @return
	 */
	Boolean isAuthorized() {
		// When this is false, applyModification returns without doing anything and shows no
		// message.
		if (GameState.getText(10).equals("ok"))
			return true;
		else
			return false;
	}
	/**
	 * 校验序列号后执行所选的修改
	 */
	void applyModification() {
		if (isAuthorized()) {
			// idCode is read outside any try, so a failure there propagates out of the click;
			// serial is read inside one and stays 0 if that read throws.
			int serial = 0, idCode = helper
					.queryInt(GameState.getText(3));
			try {
				serial = helper
						.queryInt(GameState.getText(2));
			} catch (Exception e) {
			}
			try {
				// The expected serial is the device key joined with idCode, passed to
				// Md5Util.encodeKey, with dashes removed, and its first seven characters parsed as
				// a decimal int. Leading zeros vanish, so a prefix of "0012345" matches a stored
				// 12345. Non-digit characters make parseInt throw, and the catch shows the same
				// wrong-serial message.
				if (Integer.parseInt(Md5Util.encodeKey(String.valueOf(GameState.getDeviceKey(context))
						+ idCode).replaceAll("-", "").substring(0, 7)) != serial) {
					GameState.showMessage("修改器的序列号不正确！","确定",  new Builder(context),context);
					return;
				}
			} catch (Exception e) {
				GameState.showMessage("修改器的序列号不正确！","确定",  new Builder(context),context);
				return;
			}
			applyOption();
		}
	}

	// the chosen boost, once the serial was checked
	void applyOption() {
		{
			database = helper.openDatabase();
			if (selectedOption == 1) {
				database.execSQL(GameState.getText(-6)
						+ "  money=money+10000000000");
				database.execSQL(GameState.getText(34));
			}else
			if (selectedOption == 2) {
				database.execSQL(GameState.getText(-7)
						+ "  shengwang=shengwang+100000");
				database.execSQL(GameState.getText(33));
			}
			else
				if (selectedOption == 3) {
					database.execSQL(GameState.getText(-7)
							+ "  shouming=shouming+100000");
					database.execSQL(GameState.getText(33));
				}
				else
			if (selectedOption == 4) {
				database.execSQL("update fuqi set sex=sex+100000 where id=4");
			// army_skill is derived from the sex value just raised; for sex = 100005 it becomes
			// 300015 + 4 + checkKey(), since 100005 % 11 is 4.
			database.execSQL("update fuqi set army_skill=sex*3+sex%11+"+GameState.checkKey()+" where id=4");
			
			}else
			if (selectedOption == 5) {
				database.execSQL(GameState.getText(-7)
						+ "  max_tili=max_tili+20000,tili=tili+20000,base_wuzhi=base_wuzhi+20000,wuli=wuli+20000,zhili=zhili+20000");
				
				database.execSQL(GameState.getText(33));
			}else
			if (selectedOption == 6) {
				database.execSQL("update danyao set num=num+5000 where id<8");				
				// This update has no where clause, so it rewrites shouming on every danyao row,
				// not only the rows with id below 8. For num = 5001 it stores checkKey() + 3 +
				// 25010001.
				database.execSQL("update danyao set shouming="+GameState.checkKey()+"+num%7+num*num");
			}
			else
			if (selectedOption == 7) {
				database.execSQL("update province set shengwang=shengwang+100");				
			}
			else
			if (selectedOption == 8) {
				
				database.execSQL("update person set base_wisdom=base_wisdom+20000,base_power=base_power+20000,base_life=base_life+20000,wisdom=wisdom+20000,power=power+20000,life=life+20000  where status="+GameState.checkKey());
				// ck is recomputed from the stats that the statement above has just raised.
				database.execSQL(GameState.getText(-8)
						+ "  ck=wisdom%22+base_wisdom%22+power%33+base_power%33+life%11+base_life%11");
			}else
			if (selectedOption == 9) {
				
				database.execSQL(GameState.getText(-8)
						+ "  zhongcheng=150 where status="+GameState.checkKey());
			}		
			// ck2 is refreshed after every option, including those that changed none of wuli,
			// zhili or base_wuzhi.
			database.execSQL(GameState.getText(-7)
					+ "  ck2=wuli*3+zhili*4+base_wuzhi*2");
			
			// When all seven columns hold integers, SQLite divides as integers, so sums of 70 and
			// 76 both give ck = 10.
			database.execSQL("update province set ck=(laoren+nvren+nanren+girl+boy+army+shengwang)/7");
			database.close();
			Toast.makeText(context, "修改成功！", Toast.LENGTH_SHORT).show();
		}
	}
	/**
	 * 网络认证,认证码作为pwd发送服务器，服务器返回的code与预期不一致则认证失败
	 */
	Boolean authenticateOnline() {
		// Returns false at once when no network is active or available, without making a request.
		ConnectivityManager networkManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = networkManager.getActiveNetworkInfo();
		if (networkInfo == null || !networkInfo.isAvailable()) {
			return false;
		} else {
			String hdCode;
			// The id sent is the 15-character deviceId when there is one, otherwise the device
			// key, matching what IdClickListener shows.
			if (GameState.deviceId != null && GameState.deviceId.length() == 15)
				hdCode = GameState.deviceId;
			else
				hdCode = GameState.getDeviceKey(context);
			HttpPost httpPost = new HttpPost("http://auth.example/jsp/hdxg.jsp");
			List<BasicNameValuePair> parameters = new ArrayList<BasicNameValuePair>();
			parameters.add(new BasicNameValuePair("id", hdCode));
			// pwd is checkKey() plus authSeed parsed as an int; a non-numeric authSeed throws
			// NumberFormatException, which none of the catches below handle.
			parameters.add(new BasicNameValuePair("pwd", "" + (GameState.checkKey() + Integer.parseInt(GameState.authSeed))));
			try {
				httpPost.setEntity(new UrlEncodedFormEntity(parameters,
						HTTP.UTF_8));
				HttpClient httpClient = new DefaultHttpClient();
				HttpResponse response = httpClient.execute(httpPost);
				// A status other than 200 falls through to the final return false.
				if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
					String result = EntityUtils.toString(response.getEntity())
							.replaceAll("\r", "").trim().replaceAll("\n", "");
					JSONTokener jsonParser = new JSONTokener(result);
					JSONObject cpxxjson;
					cpxxjson = (JSONObject) jsonParser.nextValue();
					String code=cpxxjson.getString("code");
					
					// The server must return the exact string of 2*p + p%111, where p is the same
					// sum sent as pwd; for p = 1000 that is "2001", since 1000 % 111 is 1.
					if (code.equals(""+((GameState.checkKey() + Integer.parseInt(GameState.authSeed))*2+((GameState.checkKey() + Integer.parseInt(GameState.authSeed))%111)))) {
						return true;
					}
				}
			} catch (ClientProtocolException e) {
				return false;
			} catch (UnsupportedEncodingException e) {
				return false;
			} catch (IOException e) {
				return false;
			} catch (JSONException e) {
				return false;
			}

		}
		return false;
	}
	/**
	 * 显示主修改器视图
	 */
	public void showMainView() {
		// Widgets are created only on the first call; later calls reuse them and only re-add them.
		if (titleView == null) {
			titleView = new TextView(context);
			titleView.setText("选择要修改的内容：");
			titleView.setTextColor(Color.BLACK);
			titleView.setTextSize(GameState.scaledTextSize(20));
			// These ids pick the branches in onLayout. confirmButton and verifyButton share id 61,
			// so both take the slot to the right of storeButton; only one of them is added per
			// call.
			titleView.setId(5);
			serialLabel = new TextView(context);
			serialLabel.setText("修改器序列号：");
			serialLabel.setTextColor(Color.BLACK);
			serialLabel.setTextSize(GameState.scaledTextSize(20));
			serialLabel.setId(7);
			optionSpinner = new Spinner(context);
			optionSpinner.setBackgroundResource(R.drawable.spinner_style);
			optionSpinner.setId(2);
			confirmButton = new Button(context);
			confirmButton.setId(61);
			confirmButton.setBackgroundResource(R.drawable.button_3);
			confirmButton.setText("确认修改");
			confirmButton.setTextColor(Color.WHITE);
			confirmButton.setTextSize(20f);
			idButton = new Button(context);
			idButton.setId(6);
			idButton.setBackgroundResource(R.drawable.button_3);
			idButton.setText("看手机id");
			idButton.setTextColor(Color.WHITE);
			idButton.setTextSize(20f);
			storeButton = new Button(context);
			storeButton.setId(62);
			storeButton.setBackgroundResource(R.drawable.button_3);
			storeButton.setText("进淘宝店");
			storeButton.setTextColor(Color.WHITE);
			storeButton.setTextSize(20f);
			verifyButton = new Button(context);
			verifyButton.setId(61);
			verifyButton.setBackgroundResource(R.drawable.button_3);
			verifyButton.setText("认证序列号");
			verifyButton.setTextColor(Color.WHITE);
			verifyButton.setTextSize(20f);
			serialEdit = new EditText(context);
			serialEdit.setId(8);
			idButton.setOnClickListener(new IdClickListener(this));
			storeButton.setOnClickListener(new StoreClickListener(this));
			confirmButton.setOnClickListener(new ApplyClickListener(this));
			verifyButton.setOnClickListener(new VerifyClickListener(this));
			closeButton = new IconButton(context, 22);
			closeButton.setOnClickListener(new CloseClickListener(this));
			optionSpinner
					.setOnItemSelectedListener(new OptionSelectListener(this));
			// 用这个 防止拉伸
			Bitmap buttons = BitmapFactory.decodeResource(getResources(),
					R.drawable.b1);
			BitmapDrawable b = new BitmapDrawable(buttons);
			b.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
			b.setDither(true);
			this.setBackgroundDrawable(b);
		}

		GameState.hintText="";
		// Clearing first keeps repeated calls from adding a child twice; adding a view that
		// already has a parent throws IllegalStateException.
		this.removeAllViews();
		addView(closeButton);
		addView(titleView);
		// loadOptions needs optionSpinner to exist, and it resets the selection to the first
		// option each time the panel is shown.
		loadOptions();
		addView(optionSpinner);
		addView(idButton);
		addView(storeButton);
		// This runs the same serial check as applyModification: a match adds the confirm button; a
		// mismatch adds the verify button, its label and the input field; an exception adds only
		// the verify button, with no field to type into.
		int serial=0;
		 int idCode =helper.queryInt(GameState.getText(3));
		 try {
			 serial = helper.queryInt(GameState.getText(2));
				
			} catch (Exception e) {
			}
		 try {
			 
			if (Integer.parseInt(Md5Util.encodeKey(String.valueOf(GameState.getDeviceKey(context))
					+ idCode).replaceAll("-", "").substring(0, 7)) != serial) {
				addView(verifyButton);
				addView(serialLabel);
				addView(serialEdit);
			}
			else
			{
				
				addView(confirmButton);
				
			}
		} catch (Exception e) {
			
			addView(verifyButton);
		}
		
	}
	/**
	 * 网络认证通过后校验输入的序列号
	 */
	void verifySerial()
	{
		// serial stays 0 when the typed text is not a whole number.
		int serial=0;
		// The online check comes first; when it fails, the typed serial is never compared.
		if (!authenticateOnline()) {
			GameState.showMessage("网络认证失败！", "确定", new Builder(context),context);
		} else {
			int idCode = helper
					.queryInt(GameState.getText(3));
			
			try {
				serial = Integer.parseInt(serialEdit.getText().toString());
			} catch (Exception e) {
			}
			try {
				// The typed serial is compared with the same derived seven-character value that
				// showMainView uses.
				if (Integer.parseInt(Md5Util.encodeKey(String.valueOf(GameState.getDeviceKey(context))
						+ idCode).replaceAll("-", "").substring(0, 7)) == serial) {
					database = helper.openDatabase();
					 // The typed text is parsed again as an int, so only a whole number reaches
					 // the SQL string.
					 database.execSQL("update fuqi set sword_skill="+Integer.parseInt(serialEdit.getText().toString())+" where id=8");
					database.close();
					GameState.showMessage("认证成功！", "确定", new Builder(context),context);
					// Rebuilding the panel runs the stored-serial check again to choose between
					// the verify and confirm controls.
					showMainView();
				}else
				{
					GameState.showMessage("修改序列号错误！","确定",  new Builder(context),context);	
				}
			} catch (Exception e) {
			
			}
			
		}
	}
	
	/**
	 * 加载修改器选项
	 */
	void loadOptions() {
		// Each call makes new lists and a new adapter. Ids 1 to 9 follow the labels in order, so
		// spinner position p maps to id p + 1.
		optionIds = new ArrayList<Integer>();
		optionLabels = new ArrayList<String>();
		optionLabels.add("银两增加100亿");
		optionIds.add(1);
		optionLabels.add("皇威增加10万");
		optionIds.add(2);
		optionLabels.add("皇帝寿命增加10万");
		optionIds.add(3);
		optionLabels.add("太后寿命增加10万");
		optionIds.add(4);
		optionLabels.add("皇帝武力智力体力增加2万");
		optionIds.add(5);
		optionLabels.add("全部丹药增加5000个");
		optionIds.add(6);
		optionLabels.add("全部城市的声望增加100");
		optionIds.add(7);
		optionLabels.add("全部官员武力智力体力增加2万");
		optionIds.add(8);
		optionLabels.add("全部官员忠诚加满150");
		optionIds.add(9);
		optionAdapter = new ArrayAdapter<String>(context,
				android.R.layout.simple_spinner_dropdown_item);
		for (int i = 0; i < optionLabels.size(); i++) {
			optionAdapter.add(optionLabels.get(i));
		}
		optionSpinner.setAdapter(optionAdapter);
		optionSpinner.setSelection(0);
		selectedText = optionLabels.get(0);
		// selectedText and selectedId match the first entry, to agree with setSelection(0).
		selectedId = optionIds.get(0);
	}

	@Override
	protected void onLayout(boolean combat, int left, int top, int right,
			int bottom) {
		// Each child is measured with this view's full size, then placed by its id. Several
		// children are placed from the current bounds of titleView, optionSpinner, idButton,
		// storeButton or serialLabel, and the children are added after those widgets, so in one
		// pass their references are laid out first.
		final int childCount = getChildCount();
		for (int j = 0; j < childCount; j++) {
			View view = this.getChildAt(j);
			switch (view.getId()) {
			// -1 is View.NO_ID, so any child without an id fills the whole panel.
			case -1:
				view.setVisibility(View.VISIBLE);
				view.measure(right - left, bottom - top);
				view.layout(0, 0, right, bottom);
				break;
			case 1000:
				view.setVisibility(View.VISIBLE);
				view.measure(right - left, bottom - top);
				// A child with id 1000 is anchored to the bottom-right corner.
				view.layout(right - view.getMeasuredWidth(), bottom - view.getMeasuredHeight(), right, bottom);
				break;
			case 2:
				view.setVisibility(View.VISIBLE);
				view.measure(right - left, bottom - top);
				view.layout(titleView.getLeft(), titleView.getBottom(),
						titleView.getLeft() + view.getMeasuredWidth(),
						titleView.getBottom() + view.getMeasuredHeight());
				break;
			
			case 5:
				view.setVisibility(View.VISIBLE);
				view.measure(right - left, bottom - top);
				view.layout(15, 20, 15 + view
						.getMeasuredWidth(), 20
						+ view.getMeasuredHeight());
				break;
			
			
			case 6:
				view.setVisibility(View.VISIBLE);
				view.measure(right-left, bottom - top);
				view.layout( 10,10 + optionSpinner.getBottom(),  10 + view
						.getMeasuredWidth(), 10 + optionSpinner
						.getBottom() + view.getMeasuredHeight());
				break;
			case 62:
				view.setVisibility(View.VISIBLE);
				view.measure(right-left, bottom - top);
				view.layout( 10+idButton.getRight(),10 + optionSpinner.getBottom(),  10 + view
						.getMeasuredWidth()+idButton.getRight(), 10 + optionSpinner
						.getBottom() + view.getMeasuredHeight());
				break;
			case 7:
				view.setVisibility(View.VISIBLE);
				view.measure(right-left, bottom - top);
				view.layout( 10,10 + idButton.getBottom(),  10 + view
						.getMeasuredWidth(), 10 + idButton
						.getBottom() + view.getMeasuredHeight());
				break;
			case 8:
				view.setVisibility(View.VISIBLE);
				view.measure(right-left, bottom - top);
				// The serial field runs from the label's right edge to three quarters of right, on
				// the same row as the label.
				view.layout( serialLabel.getRight(),10 + idButton.getBottom(), 3*right/4,  10 + idButton
						.getBottom() + view.getMeasuredHeight());
				break;
			case 61:
				view.setVisibility(View.VISIBLE);
				view.measure(right-left, bottom - top);
				view.layout( 10+storeButton.getRight(),10 + optionSpinner.getBottom(),  10 + view
						.getMeasuredWidth()+storeButton.getRight(), 10 + optionSpinner
						.getBottom() + view.getMeasuredHeight());
				break;
			
			default:
				break;
			}

		}

	}
}
