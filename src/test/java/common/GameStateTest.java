package common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.raltato.hougong.Md5Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameStateTest {

	@Test
	public void serialKeyIsStableDigitsThatTheSaveCheckCanParse() throws Exception {
		String key = Md5Util.encodeKey(GameState.getDeviceKey(null) + 123);
		assertEquals(key, Md5Util.encodeKey(GameState.getDeviceKey(null) + 123));
		assertNotEquals(key, Md5Util.encodeKey(GameState.getDeviceKey(null) + 124));
		assertTrue(key.matches("[-0-9]+"));
		Integer.parseInt(key.replaceAll("-", "").substring(0, 7));
	}

	@Test
	public void iconButtonTakesTextIdAndSizeFromTheTable() {
		Context context = RuntimeEnvironment.getApplication();
		IconButton back = new IconButton(context, 22);
		assertEquals("返回", back.getText().toString());
		assertEquals(1000, back.getId());
		IconButton herbs = new IconButton(context, 96);
		assertEquals("药材", herbs.getText().toString());
		assertEquals(9, herbs.getId());
	}

	@Test
	public void textTableGivesTheUpdatePrefixesAndLabels() {
		assertEquals("update emperor set ", GameState.getText(-7));
		assertEquals("确定", GameState.getText(-1));
		assertEquals("", GameState.getText(999999));
	}
}
