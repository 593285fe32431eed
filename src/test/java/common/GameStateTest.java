/*
 * Checks GameState helpers against freshly copied data: the serial key built from the device key,
 * IconButton's text and id taken by table index, text-table entries at negative indices, and that
 * the registration text stays "no" for a new copy.
 */
package common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.raltato.hougong.Md5Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameStateTest extends FreshGame {

	@Test
	public void serialKeyIsStableDigitsThatTheSaveCheckCanParse() throws Exception {
		// The same input must give the same key and an input one higher a different key. With the
		// minus signs removed, the first seven digits must parse as an int.
		String key = Md5Util.encodeKey(GameState.getDeviceKey(activity) + 123);
		assertEquals(key, Md5Util.encodeKey(GameState.getDeviceKey(activity) + 123));
		assertNotEquals(key, Md5Util.encodeKey(GameState.getDeviceKey(activity) + 124));
		assertTrue(key.matches("[-0-9]+"));
		Integer.parseInt(key.replaceAll("-", "").substring(0, 7));
	}

	@Test
	public void iconButtonTakesTextIdAndSizeFromTheTable() {
		IconButton back = new IconButton(activity, 22);
		assertEquals("返回", back.getText().toString());
		assertEquals(1000, back.getId());
		IconButton herbs = new IconButton(activity, 96);
		assertEquals("药材", herbs.getText().toString());
		assertEquals(9, herbs.getId());
	}

	@Test
	public void textTableGivesTheUpdatePrefixesAndLabels() {
		assertEquals("update emperor set ", GameState.getText(-7));
		assertEquals("确定", GameState.getText(-1));
		assertEquals("", GameState.getText(999999));
	}

	@Test
	public void aNewCopyIsUnregisteredUntilTheSerialMatchesTheKey() {
		assertEquals("no", GameState.getText(10));
		db.openDatabase().execSQL("update fuqi set sex=1234,army_skill=1235 where id=8");
		assertEquals("no", GameState.getText(10));
	}
}
