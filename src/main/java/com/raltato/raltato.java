/*
 * Main activity. onCreate copies the database and asset files into storage and records screen
 * size, device identifiers and background bitmaps in GameState. It then registers broadcast
 * receivers, shows MainMenuLayout and starts a version check. After startup, broadcast actions
 * drive the activity: Back_menu closes the popups, Back_menu2 and Back_setup open the menu and
 * settings popups, get_images2 starts the image picker, and ExitGame ends the process. pickImage,
 * onActivityResult and saveBitmap form one chain that writes the picked picture to
 * GameState.imagePath and announces it with a set_img broadcast.
 */
package com.raltato;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.PowerManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.raltato.cike.BattleView;
import com.raltato.hougong.Md5Util;
import com.raltato.game.MainLayout;
import com.raltato.battle5.SettingsView;

import common.AudioAssetCopier;
import common.DatabaseBackupManager;
import common.GameDatabase;
import common.GameState;
import common.System_setup;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 黄帝演义 主Activity
 *
 * 处理菜单、设置、图片捕获、资源解压等核心功能
 * 通过BroadcastReceiver实现组件间通信
 */
public class raltato extends Activity {

	// ========== 核心实例 ==========
	static raltato instance;                           // 单例引用
	AlertDialog.Builder dialogBuilder;                  // 对话框构建器
	System_setup systemSetup;                           // 系统设置面板

	// ========== 电源管理 ==========
	PowerManager powerManager = null;
	PowerManager.WakeLock wakeLock = null;

	// ========== 持久状态 ==========
	DatabaseBackupManager statusHelper = new DatabaseBackupManager(this);

	// ========== 接收器/管理器 ==========
	Back_broadcast backReceiver = new Back_broadcast(this);      // 关闭弹窗广播
	Exit_broadcast exitReceiver;                                          // 退出广播
	menu_broadcast menuReceiver = new menu_broadcast(this);       // 菜单广播
	setup_broadcast setupReceiver = new setup_broadcast(this);    // 设置广播

	/**
	 * Built from the external storage path when the activity object is constructed;
	 * prepareResources creates this directory and pickImage places picked images under it.
	 */
	private final String appDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/raltato";
	Image_broadcast imageReceiver = new Image_broadcast(this);   // 图片选择广播

	// ========== 游戏状态 ==========
	GameDatabase database = new GameDatabase();

	// ========== 面板/对话框 ==========
	AudioAssetCopier helper;
	PopupWindow menuPopup;                              // 主菜单弹窗
	System_setup setupPanel;                            // 系统设置面板
	PopupWindow setupPopup;                             // 设置弹窗
	MainLayout menuPanel;                               // 主菜单面板

	// ========== 线程信号 ==========
	Handler handler = new UpdateCheckHandler(this);
	Runnable versionRunnable = new VersionRunnable(this);
	/**
	 * Created and shown by checkVersion; dismissProgress cancels it and throws a null pointer
	 * exception if checkVersion has not run yet.
	 */
	ProgressDialog progressDialog;

	/**
	 * 时间戳追加工具方法
	 * 在文件名后追加时间戳字符串
	 *
	 * @param fileName 原始文件名
	 * @return 追加时间戳后的文件名
	 */
	public static String appendTimestamp(String fileName) {
		StringBuffer buffer = new StringBuffer();
		// The pattern yields twelve digits, two each for year, month, day, hour, minute and
		// second.
		String timestamp = "_" + new SimpleDateFormat("yyMMddHHmmss").format(new Date());
		// Splitting at the last dot keeps the extension after the stamp: a.b.png becomes a.b, then
		// the stamp, then .png. A name with no dot, such as hd, just gets the stamp appended.
		int dotIndex = fileName.lastIndexOf('.');
		if (dotIndex != -1) {
			buffer.append(fileName.substring(0, dotIndex));
			buffer.append(timestamp);
			buffer.append(fileName.substring(dotIndex));
		} else {
			buffer.append(fileName);
			buffer.append(timestamp);
		}
		return buffer.toString();
	}

	/**
	 * 写入系统设置项
	 *
	 * @param key   设置键名
	 * @param value 设置值
	 */
	private void putSystemSetting(String key, boolean value) {
		// The boolean is stored as 1 for true and 0 for false in the global system settings table.
		Settings.System.putInt(getContentResolver(), key, value ? 1 : 0);
	}

	/**
	 * 准备游戏资源
	 * 首次启动时创建目录并解压必要文件：
	 * 1. 创建/huangdi应用目录
	 * 2. 解压数据文件
	 * 3. 解压游戏资源文件(hdcg/jpg/png等)
	 */
	private void prepareResources() {
		// Any failure here is swallowed inside loadSignature, so the file copying below still
		// runs.
		loadSignature();

		// 检查数据文件是否存在，不存在则从raw资源中解压
		try {
			File dirFile = new File(appDir);
			if (!dirFile.exists()) {
				dirFile.mkdir();
			}
			// Opening the private database file only tests whether it exists. When it is missing,
			// openFileInput throws and the catch copies the bundled raw resource into place.
			FileInputStream fis = openFileInput(GameState.databaseFileName);
			fis.close();
		} catch (Exception e) {
			try {
				InputStream in = getResources().openRawResource(R.raw.test);
				FileOutputStream fos = openFileOutput(GameState.databaseFileName, Context.MODE_PRIVATE);
				// Copies in 8 KB chunks; read returns -1 at the end of the stream, which ends the
				// loop.
				byte[] buffer = new byte[8192];
				int count;
				while ((count = in.read(buffer)) > 0) {
					fos.write(buffer, 0, count);
				}
				fos.close();
				in.close();
			} catch (Exception ex) {
				// 忽略写入错误
			}
		}

		// 检查主资源文件是否存在，若无则批量复制游戏素材
		try {
			String testFile = Environment.getExternalStorageDirectory().getAbsolutePath()
					+ "/raltato/girl_fs001.hdcg";
			File testFile2 = new File(testFile);
			// Only girl_fs001.hdcg is checked. If it exists, the whole bulk copy below is skipped,
			// so later starts leave other files of this set as they are.
			if (!testFile2.exists()) {
				int idx;
				String fileName;

				// 复制girl_fs001~211.hdcg
				for (idx = 1; idx <= 211; idx++) {
					// Zero-pads to three digits: 7 gives girl_fs007.hdcg, 42 gives girl_fs042.hdcg
					// and 150 gives girl_fs150.hdcg.
					if (idx < 10) {
						fileName = "girl_fs00" + idx + ".hdcg";
					} else if (idx < 100) {
						fileName = "girl_fs0" + idx + ".hdcg";
					} else {
						fileName = "girl_fs" + idx + ".hdcg";
					}
					GameState.copyAsset(
							Environment.getExternalStorageDirectory().getAbsolutePath() + "/raltato/" + fileName,
							fileName);
				}

				// 复制girl_fs300~306.hdcg
				for (idx = 300; idx <= 306; idx++) {
					// Indices 300 to 306 already have three digits, so no padding is needed.
					fileName = "girl_fs" + idx + ".hdcg";
					GameState.copyAsset(
							Environment.getExternalStorageDirectory().getAbsolutePath() + "/raltato/" + fileName,
							fileName);
				}

				// 复制an051~169.jpg
				for (idx = 51; idx <= 169; idx++) {
					// The range starts at 51, so only two- and three-digit cases occur: 51 gives
					// an051.jpg and 120 gives an120.jpg.
					if (idx < 100) {
						fileName = "an0" + idx + ".jpg";
					} else {
						fileName = "an" + idx + ".jpg";
					}
					GameState.copyAsset(
							Environment.getExternalStorageDirectory().getAbsolutePath() + "/raltato/" + fileName,
							fileName);
				}

				// 复制sp001~056.png
				for (idx = 1; idx <= 56; idx++) {
					// Three-digit padding as above: 5 gives sp005.png and 56 gives sp056.png.
					if (idx < 10) {
						fileName = "sp00" + idx + ".png";
					} else if (idx < 100) {
						fileName = "sp0" + idx + ".png";
					} else {
						fileName = "sp" + idx + ".png";
					}
					GameState.copyAsset(
							Environment.getExternalStorageDirectory().getAbsolutePath() + "/raltato/" + fileName,
							fileName);
				}

				// 复制taijian01~26.jpg
				for (idx = 1; idx <= 26; idx++) {
					// Two-digit padding: 3 gives taijian03.jpg and 26 gives taijian26.jpg.
					if (idx < 10) {
						fileName = "taijian0" + idx + ".jpg";
					} else {
						fileName = "taijian" + idx + ".jpg";
					}
					GameState.copyAsset(
							Environment.getExternalStorageDirectory().getAbsolutePath() + "/raltato/" + fileName,
							fileName);
				}
			}

			// 复制taizi.jpg
			String taiziPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/raltato/taizi.jpg";
			// These two files are checked one by one on every start, apart from the bulk check, so
			// each is copied whenever it is missing.
			File taiziFile = new File(taiziPath);
			if (!taiziFile.exists()) {
				GameState.copyAsset(taiziPath, "taizi.jpg");
			}

			// 复制taihou.jpg
			String taihouPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/raltato/taihou.jpg";
			File taihouFile = new File(taihouPath);
			if (!taihouFile.exists()) {
				GameState.copyAsset(taihouPath, "taihou.jpg");
			}
		} catch (Exception e) {
			// 资源复制失败不阻塞启动
		}
	}

	/**
	 * 根据数据库中的设置决定屏幕方向
	 * id=11的值为999时跟随传感器，否则横向
	 */
	public void updateOrientation() {
		// Every value other than 999, including 0, leads to a fixed landscape orientation.
		String sql = "select sex from fuqi where id=11";
		int val = database.queryInt(sql);
		if (val == 999) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
	}

	/**
	 * 将Bitmap保存为PNG文件
	 * 用于保存用户通过相册选择的自定义图片
	 *
	 * @param bitmap 要保存的位图数据
	 * @throws IOException 写入失败时抛出
	 */
	public void saveBitmap(Bitmap bitmap) throws IOException {
		File file = new File(GameState.imagePath);
		// createNewFile does nothing when the file already exists; the stream below truncates it
		// in either case.
		file.createNewFile();
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(file);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		// PNG is lossless, so the quality argument 100 has no effect on the output.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
		try {
			fos.flush();
		} catch (IOException e) {
			e.printStackTrace();
		}
		try {
			fos.close();
			// set_img is broadcast only after the stream closes without error, so receivers are
			// told only about a fully written file.
			Intent intent = new Intent();
			intent.setAction("set_img");
			sendBroadcast(intent);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 设置自动锁定开关
	 *
	 * @param enable true开启自动锁定
	 */
	public void setAutolock(boolean enable) {
		// onCreate calls this with false; any exception from writing the setting propagates to the
		// caller.
		putSystemSetting("lock_pattern_autolock", enable);
	}

	/**
	 * 检测游戏版本更新
	 * 显示进度对话框后启动版本检查线程访问官网
	 */
	void checkVersion() {
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("访问官网检测版本中，请稍等....");
		progressDialog.setIndeterminate(true);
		// Cancelable, so the user can back out of the dialog while the check runs.
		progressDialog.setCancelable(true);
		progressDialog.show();

		handler = new Handler();
		// The check runs on a separate thread given this activity, which leaves the UI thread free
		// while the dialog is showing.
		new VersionCheckThread(this).start();
	}

	/**
	 * 关闭进度对话框
	 */
	void dismissProgress() {
		// cancel also dismisses the dialog and triggers any cancel listener attached to it.
		progressDialog.cancel();
	}

	/**
	 * 访问官网检测版本信息
	 * 从网络获取最新版本号并与当前版本比较
	 */
	void fetchVersionInfo() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();
		// Without an active, available network the check is skipped and GameState.hasNewVersion
		// keeps its current value.
		if (ni != null && ni.isAvailable()) {
			try {
				URL url = new URL("http://www.game-updates.example/ver/ver.txt");
				HttpURLConnection conn = (HttpURLConnection) url.openConnection();
				conn.connect();
				InputStream is = conn.getInputStream();
				BufferedReader reader = new BufferedReader(new InputStreamReader(is));
				// Only the first line is read; a null line or non-numeric text throws and is
				// swallowed by the catch below.
				String serverVer = reader.readLine().trim();
				PackageInfo pkgInfo = getPackageManager().getPackageInfo("com.raltato", 0);
				int ver = pkgInfo.versionCode;
				// Compares integers, not strings: server 12 against versionCode 11 sets the flag,
				// while 11 against 11 leaves it unchanged. Nothing here resets it to false.
				// ContinueClickListener2 reads this flag to choose between the update prompt and
				// the settings panel.
				if (Integer.parseInt(serverVer) > ver) {
					GameState.hasNewVersion = true;
				}
			} catch (Exception e) {
				// 网络异常时忽略检测
			}
		}
	}

	/**
	 * 切换到主游戏视图
	 * 初始化BattleView和SettingsView，设置主菜单布局
	 */
	void showMainView() {
		// Both views are created and stored in GameState before the MainMenuLayout content view is
		// built.
		GameState.battleView = new BattleView(this);
		GameState.settingsView = new SettingsView(this);
		setContentView(new MainMenuLayout(this));
	}

	/**
	 * 显示主菜单弹窗
	 * 创建MainLayout作为弹窗内容，淡入效果展示
	 */
	void showMenu() {
		// Each call builds a new panel and popup, replacing the previous menuPopup reference
		// rather than reusing it.
		menuPanel = new MainLayout(this);
		menuPanel.setupViews();
		// Sized to the full screen recorded in onCreate; the last argument makes the popup
		// focusable so it receives key and touch input.
		menuPopup = new PopupWindow(menuPanel, GameState.screenWidth, GameState.screenHeight, true);
		menuPopup.setAnimationStyle(android.R.anim.fade_in);
		if (menuPopup.isShowing()) {
			menuPopup.dismiss();
		} else {
			menuPopup.showAtLocation(menuPanel, Gravity.CENTER, 0, 0);
		}
	}

	/**
	 * 显示系统设置面板
	 * 创建System_setup面板并以弹窗形式展示
	 */
	void showSetup() {
		// Same pattern as showMenu. This panel is a separate instance from the systemSetup field
		// whose receiver onCreate registers.
		setupPanel = new System_setup(this);
		setupPanel.setupViews();
		setupPopup = new PopupWindow(setupPanel, GameState.screenWidth, GameState.screenHeight, true);
		setupPopup.setAnimationStyle(android.R.anim.fade_in);
		if (setupPopup.isShowing()) {
			setupPopup.dismiss();
		} else {
			setupPopup.showAtLocation(setupPanel, Gravity.CENTER, 0, 0);
		}
	}

	/**
	 * 加载应用签名哈希
	 */
	void loadSignature() {
		try {
			// Only the hashCode of the first signature is stored. On failure the error is
			// swallowed and GameState.signatureHash keeps its previous value.
			PackageInfo pkgInfo = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
			GameState.signatureHash = pkgInfo.signatures[0].hashCode();
		} catch (Exception e) {
		}
	}

	/**
	 * 退出应用
	 * 杀死进程并退出Java虚拟机
	 */
	void exitApp() {
		// The process is ended directly instead of finishing the activity, so the normal lifecycle
		// shutdown, including onDestroy, is bypassed.
		int pid = android.os.Process.myPid();
		android.os.Process.killProcess(pid);
		System.exit(0);
	}

	/**
	 * 关闭所有弹窗
	 * 退出主菜单和设置面板的弹窗
	 */
	void dismissPopups() {
		// Null checks are needed because each popup exists only after showMenu or showSetup has
		// run once. Only the most recently created popup of each kind is reached.
		if (menuPopup != null && menuPopup.isShowing()) {
			menuPopup.dismiss();
		}
		if (setupPopup != null && setupPopup.isShowing()) {
			setupPopup.dismiss();
		}
	}

	/**
	 * 启动系统相册选图
	 * 生成带时间戳的目标文件路径后启动图片选择Intent
	 */
	void pickImage() {
		// Example: appendTimestamp("hd") has no dot, so the path becomes appDir, then /hd_ plus
		// twelve digits, then .jpg. saveBitmap later writes to this path.
		GameState.imagePath = appDir + "/" + appendTimestamp("hd") + ".jpg";
		Intent intent = new Intent("android.intent.action.GET_CONTENT");
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		intent.setType("image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("return-data", true);
		// Request code 0 routes the result to the saving branch in onActivityResult, which reads
		// the image as a bitmap from the result's data extra.
		startActivityForResult(intent, 0);
	}

	/**
	 * 选图回调处理
	 * requestCode=0: 保存返回的图片数据
	 * requestCode=1: 通知图片已更新
	 *
	 * @param requestCode 请求码
	 * @param resultCode  结果码
	 * @param data        返回数据
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		getContentResolver();
		if (requestCode == 0) {
			try {
				// If the pick returns no data or no bitmap, the resulting exception is caught
				// here; no set_img broadcast is sent in that case.
				Bitmap bitmap = (Bitmap) data.getExtras().get("data");
				saveBitmap(bitmap);
			} catch (Exception e) {
				// 图片保存失败静默处理
			}
		} else if (requestCode == 1) {
			try {
				// Only the set_img broadcast is sent; no data from the result is read.
				Intent intent = new Intent();
				intent.setAction("set_img");
				sendBroadcast(intent);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Activity创建入口
	 *
	 * 初始化流程：
	 * 1. 设置全屏无标题
	 * 2. 准备游戏资源(解压数据库和素材)
	 * 3. 初始化屏幕尺寸
	 * 4. 注册各类广播接收器
	 * 5. 读取设备信息(IMEI/IMSI)
	 * 6. 加载各页面背景图
	 * 7. 显示主游戏视图
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Other classes reach this activity through GameState.mainActivity; the static instance
		// field holds the same object.
		GameState.mainActivity = this;
		helper = new AudioAssetCopier(this);
		instance = this;
		dialogBuilder = new AlertDialog.Builder(this);
		GameState.settings = GameState.createDefault();

		// requestWindowFeature must run before any content view is set, and setContentView happens
		// later in showMainView, so this order is required.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setProgressBarIndeterminateVisibility(true);

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Files are copied before GameState.init and loadResources are called, and before
		// updateOrientation queries the database at the end of this method.
		prepareResources();
		GameState.init(this);
		GameState.loadResources(this);

		// 获取屏幕尺寸
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int width = metrics.widthPixels;
		int height = metrics.heightPixels;
		// These values size the full-screen menu and settings popups, so they must be set before
		// showMenu or showSetup runs.
		GameState.screenWidth = width;
		GameState.screenHeight = height;

		// 注册系统图片广播接收器
		systemSetup = new System_setup(this);
		IntentFilter imgFilter = new IntentFilter();
		imgFilter.addAction("Systemsetimg");
		registerReceiver(systemSetup.backBroadcast, imgFilter);

		// 注册退出广播
		exitReceiver = new Exit_broadcast(this);
		IntentFilter exitFilter = new IntentFilter();
		exitFilter.addAction("ExitGame");
		registerReceiver(exitReceiver, exitFilter);

		// 读取设备信息
		TelephonyManager tm = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
		try {
			// If reading an identifier throws, for example because tm is null, it falls back to
			// "0"; a null return value is kept as null.
			GameState.subscriberId = tm.getSubscriberId();
		} catch (Exception e) {
			GameState.subscriberId = "0";
		}
		try {
			GameState.deviceId = tm.getDeviceId();
		} catch (Exception e) {
			GameState.deviceId = "0";
		}

		// 生成设备标识码
		try {
			String combined = GameState.subscriberId + GameState.deviceId;
			String hash = Md5Util.md5(combined);
			// Strips dashes from the hash, keeps six characters and parses them as decimal. If any
			// of them is not a digit, parseInt throws and the catch uses the plain form. Example:
			// leading characters 123456 give a code of 123456.
			int code = Integer.parseInt(hash.replaceAll("-", "").substring(0, 6));
			// The parentheses make Build.TIME + code a numeric sum before it is appended to the
			// Build.ID string; without them, both numbers would be joined as text.
			GameState.deviceCode = Build.ID + (Build.TIME + code);
		} catch (Exception e) {
			GameState.deviceCode = Build.ID + Build.TIME;
		}

		// 尝试关闭自动锁定
		try {
			// Writing a system setting can fail, for example without permission to change
			// settings; the failure is ignored so startup continues.
			setAutolock(false);
		} catch (Exception e) {
		}

		// 注册功能广播接收器
		IntentFilter backFilter = new IntentFilter();
		// Each action string must match what senders broadcast, and each registration here has a
		// matching unregister in onDestroy.
		backFilter.addAction("Back_menu");
		registerReceiver(backReceiver, backFilter);

		IntentFilter menuFilter = new IntentFilter();
		menuFilter.addAction("Back_menu2");
		registerReceiver(menuReceiver, menuFilter);

		IntentFilter setupFilter = new IntentFilter();
		setupFilter.addAction("Back_setup");
		registerReceiver(setupReceiver, setupFilter);

		// Replaces the receiver built at field initialization before registering it, so this new
		// object is the one registered and later unregistered.
		imageReceiver = new Image_broadcast(this);
		IntentFilter imgPickFilter = new IntentFilter();
		imgPickFilter.addAction("get_images2");
		registerReceiver(imageReceiver, imgPickFilter);

		// 加载各页面背景图
		GameState.zichenBitmap = GameState.loadBitmap(this, R.drawable.zichen);
		GameState.fenghaoBitmap = GameState.loadBitmap(this, R.drawable.bg_fenghao);
		GameState.settingBitmap = GameState.loadBitmap(this, R.drawable.bgsz);
		GameState.zuoaiBitmap = GameState.loadBitmap(this, R.drawable.bgzuoai);
		GameState.lvdianBitmap = GameState.loadBitmap(this, R.drawable.lvdian);

		// Order: content view first, then the version-check dialog shown over it, then the
		// orientation read from the database.
		showMainView();
		checkVersion();
		updateOrientation();
	}

	/**
	 * Activity销毁回调
	 * 注销所有广播接收器，防止内存泄漏
	 */
	@Override
	protected void onDestroy() {
		// Each of the six receivers registered in onCreate is unregistered here. Unregistering a
		// receiver that was never registered throws IllegalArgumentException, so this list and the
		// registrations must stay in step.
		unregisterReceiver(systemSetup.backBroadcast);
		unregisterReceiver(exitReceiver);
		unregisterReceiver(backReceiver);
		unregisterReceiver(menuReceiver);
		unregisterReceiver(setupReceiver);
		unregisterReceiver(imageReceiver);
		super.onDestroy();
	}

	/**
	 * 按键事件处理
	 * 拦截菜单键(82)和返回键(4)，显示主菜单
	 *
	 * @param keyCode 按键码
	 * @param event   按键事件
	 * @return 事件是否已消费
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 82 is the menu key and 4 is the back key. Both open the main menu popup and return
		// without calling super, so the default handling in super.onKeyDown is skipped for them.
		if (keyCode == 82) {
			showMenu();
			return false;
		} else if (keyCode == 4) {
			showMenu();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 关闭对话框接收器
	 * 接收来自各Panel的"Back_menu"广播，关闭当前弹窗
	 */
	public static class Back_broadcast extends BroadcastReceiver {
	    /**
	     * These static nested receivers hold an explicit reference to the activity; the field
	     * initializers and onCreate pass in this.
	     */
	    final raltato activity;

	    public Back_broadcast(raltato instance) {
	        this.activity = instance;
	    }

	    @Override
	    public void onReceive(Context context, Intent intent) {
	        // Closes whichever popups are showing; the intent's contents are not read.
	        this.activity.dismissPopups();
	    }
	}

	/**
	 * 退出游戏接收器
	 * 接收"ExitGame"广播，执行应用退出
	 */
	public static class Exit_broadcast extends BroadcastReceiver {
	    final raltato activity;

	    public Exit_broadcast(raltato instance) {
	        this.activity = instance;
	    }

	    @Override
	    public void onReceive(Context context, Intent intent) {
	        // Ends the whole process, so no further broadcasts are handled.
	        this.activity.exitApp();
	    }
	}

	/**
	 * 图片选择接收器
	 * 接收"get_images2"广播，触发系统相册选图
	 */
	public static class Image_broadcast extends BroadcastReceiver {
	    final raltato activity;

	    public Image_broadcast(raltato instance) {
	        this.activity = instance;
	    }

	    @Override
	    public void onReceive(Context context, Intent intent) {
	        // Starts the picker; the chosen image comes back through onActivityResult and
	        // saveBitmap.
	        this.activity.pickImage();
	    }
	}

	/**
	 * 菜单接收器
	 * 接收"Back_menu2"广播，显示主菜单
	 */
	public static class menu_broadcast extends BroadcastReceiver {
	    final raltato activity;

	    public menu_broadcast(raltato instance) {
	        this.activity = instance;
	    }

	    @Override
	    public void onReceive(Context context, Intent intent) {
	        // Builds and shows a new menu popup each time the action arrives.
	        this.activity.showMenu();
	    }
	}

	/**
	 * 系统设置接收器
	 * 接收"Back_setup"广播，显示系统设置面板
	 */
	public static class setup_broadcast extends BroadcastReceiver {
	    final raltato activity;

	    public setup_broadcast(raltato instance) {
	        this.activity = instance;
	    }

	    @Override
	    public void onReceive(Context context, Intent intent) {
	        // Builds and shows a new settings popup each time the action arrives.
	        this.activity.showSetup();
	    }
	}
}
