/*
 * Maps a PictureData to its files: the zip path comes from the files dir, the group id and the
 * name at the end of zipUrl, and the folders come from cutting .zip off that name. open looks in
 * the unzipped folder first and falls back to assets, so built-in and downloaded pictures load the
 * same way.
 */
package com.telsarel.babypaintmobile.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.telsarel.babypaintmobile.data.PictureData;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.cocos2d.nodes.CCDirector;

/**
 * Where a picture's pack lives: a downloaded pack unzips under the files dir at
 * <groupId>/<zip name without .zip>/; a built-in one is in assets at pictures/<same name>/.
 */
public class FileUtils {
	/**
	 * Returns what follows the last slash, or the whole string when there is none: a/b/c.zip gives
	 * c.zip.
	 */
	public static String getFileName(String url) {
		return url.substring(url.lastIndexOf('/') + 1);
	}

	public static String getZipPath(PictureData picture) {
		return CCDirector.theApp.getFilesDir().getAbsolutePath() + File.separator + picture.groupId
				+ File.separator + getFileName(picture.zipUrl);
	}

	/**
	 * Drops the last four characters: files/3/cat.zip gives files/3/cat.
	 */
	public static String getUnzipDir(PictureData picture) {
		String zip = getZipPath(picture);
		return zip.substring(0, zip.length() - ".zip".length());
	}

	private static String getAssetDir(PictureData picture) {
		String name = getFileName(picture.zipUrl);
		return "pictures/" + name.substring(0, name.length() - ".zip".length()) + "/";
	}

	private static InputStream open(PictureData picture, String name) throws IOException {
		File file = new File(getUnzipDir(picture), name);
		// A downloaded file wins over the asset of the same name.
		if (file.exists()) {
			return new FileInputStream(file);
		}
		return CCDirector.theApp.getAssets().open(getAssetDir(picture) + name);
	}

	public static boolean isPictureReady(PictureData picture) {
		try {
			// The base image stands for the whole pack: if it opens from either place, the picture
			// counts as ready.
			open(picture, picture.baseImage).close();
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	public static Bitmap loadBitmap(PictureData picture, String name) {
		try {
			InputStream in = open(picture, name);
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			in.close();
			return bitmap;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	public static void deleteFile(File file) {
		// listFiles gives null for a plain file or a missing path, so the recursion stops there
		// and delete handles the file itself.
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				deleteFile(child);
			}
		}
		file.delete();
	}

	/**
	 * Unzips next to the zip, into a folder of its name without .zip, and deletes the zip. A file
	 * that holds no entry is not a pack: IOException.
	 */
	public static void unzip(File zip) throws IOException {
		File dir = new File(zip.getPath().substring(0, zip.getPath().length() - ".zip".length()));
		ZipInputStream in = new ZipInputStream(new FileInputStream(zip));
		int count = 0;
		byte[] buffer = new byte[8192];
		for (ZipEntry entry; (entry = in.getNextEntry()) != null; count++) {
			File file = new File(dir, entry.getName());
			// Entries whose canonical path leaves dir, such as ../x, are refused before anything
			// is written.
			if (!file.getCanonicalPath().startsWith(dir.getCanonicalPath() + File.separator)) {
				throw new IOException("bad entry " + entry.getName());
			}
			if (entry.isDirectory()) {
				file.mkdirs();
				continue;
			}
			file.getParentFile().mkdirs();
			OutputStream out = new FileOutputStream(file);
			for (int n; (n = in.read(buffer)) != -1;) {
				out.write(buffer, 0, n);
			}
			out.close();
		}
		in.close();
		if (count == 0) {
			throw new IOException(zip + " holds no file");
		}
		// The zip is removed only after every entry was written; any exception before this leaves
		// it in place.
		zip.delete();
	}

	public static void saveBitmap(File file, Bitmap bitmap) throws IOException {
		// Creates missing parent folders; PNG ignores the quality value of 100.
		file.getParentFile().mkdirs();
		OutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}
}
