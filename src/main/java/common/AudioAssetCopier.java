/*
 * Copies the bundled love.mp3 and bg.mp3 assets into a raltato folder on external storage, so they
 * exist as plain files. All the work happens in the constructor. Each file is copied only when it
 * is missing, so an existing file is never overwritten. Each copy creates the folder if needed and
 * then streams the asset in 512-byte chunks.
 */
package common;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AudioAssetCopier
{
	private Context context;
	String dirPath;
	
	public AudioAssetCopier(final Context context) {
		// Both the existence checks and the copies build their paths from this folder, so it must
		// be set before they run.
		this.dirPath = String.valueOf(Environment.getExternalStorageDirectory()) + "/raltato";
		this.context = context;
		if (!this.hasLoveMp3()) {
			this.copyLoveMp3();
		}
		if (!this.hasBgMp3()) {
			this.copyBgMp3();
		}
	}
	
	private void copyLoveMp3() {
		try {
			final AssetManager m = this.context.getResources().getAssets();
			final InputStream in = m.open("love.mp3");
			final File dir = new File(this.dirPath);
			if (!dir.exists()) {
				dir.mkdirs();
			}
			final FileOutputStream out = new FileOutputStream(String.valueOf(this.dirPath) + "/love.mp3");
			final byte[] b = new byte[512];
			while (true) {
				final int p = in.read(b);
				// read returns -1 at end of stream, and a return of 0 also ends the loop.
				if (p <= 0) {
					break;
				}
				out.write(b, 0, p);
			}
			out.flush();
			out.close();
			in.close();
			System.out.println("success");
		}
		catch (IOException e) {
			// The exception is printed and swallowed, so the constructor goes on to the next file.
			e.printStackTrace();
		}
	}
	
	private void copyBgMp3() {
		try {
			final AssetManager m = this.context.getResources().getAssets();
			final InputStream in = m.open("bg.mp3");
			final File dir = new File(this.dirPath);
			if (!dir.exists()) {
				dir.mkdirs();
			}
			final FileOutputStream out = new FileOutputStream(String.valueOf(this.dirPath) + "/bg.mp3");
			final byte[] b = new byte[512];
			while (true) {
				final int p = in.read(b);
				if (p <= 0) {
					break;
				}
				out.write(b, 0, p);
			}
			out.flush();
			out.close();
			in.close();
			System.out.println("success");
		}
		catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Only existence decides whether to copy; size and content are never compared.
	 */
	private boolean hasLoveMp3() {
		final File file = new File(String.valueOf(this.dirPath) + "/love.mp3");
		return file.exists();
	}
	
	private boolean hasBgMp3() {
		final File file = new File(String.valueOf(this.dirPath) + "/bg.mp3");
		return file.exists();
	}
}
