/*
 * Lets the player pick a gallery image and copies it into external storage. toCall launches the
 * picker under request code PICK_IMAGE. onImagePicked then reads the chosen content through the
 * content resolver, writes it as a new timestamped .jpg and passes the new file name to the game
 * through GetImageNames.
 */
package com.ixbetro.shell.listener.impl;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.util.Log;

import com.ixbetro.shell.IxbetroCom;
import com.ixbetro.shell.IxbetroHelper;
import com.ixbetro.shell.listener.IToCallListener;
import com.ixbetro.shell.listener.ToCallGame;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 选择图片: the player picks an image; BaseActivity hands the result to onImagePicked.
 */
public class SelectImageListener implements IToCallListener {
	@Override
	public String toCall(String data) {
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		IxbetroHelper.getActivity().startActivityForResult(intent, IxbetroHelper.PICK_IMAGE);
		return "";
	}

	/** Copies the picked image under getExtStoragePath() and tells the game its name. */
	public static void onImagePicked(Activity activity, int resultCode, Intent data) {
		// A cancelled pick or a result without a content Uri stops here, and the game is not told.
		if (resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
			return;
		}
		String name = "image_" + System.currentTimeMillis() + ".jpg";
		try {
			File dir = new File(IxbetroHelper.getExtStoragePath());
			dir.mkdirs();
			InputStream in = activity.getContentResolver().openInputStream(data.getData());
			OutputStream out = new FileOutputStream(new File(dir, name));
			byte[] buf = new byte[8192];
			int n;
			// Copies in 8 KB chunks until read returns -1 at the end of the stream.
			while ((n = in.read(buf)) > 0) {
				out.write(buf, 0, n);
			}
			in.close();
			out.close();
			IxbetroCom.callGameFunction(ToCallGame.GetImageNames.getValue(), name);
		} catch (IOException e) {
			Log.e("SelectImageListener", "copy failed", e);
		}
	}
}
