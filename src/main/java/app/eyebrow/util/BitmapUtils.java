/*
 * Decodes images from files, content URIs, HTTP URLs and byte arrays at reduced resolution, and
 * rotates, flips, mirrors, orients by EXIF and saves bitmaps as PNG. Each sized decoder first
 * reads only the image bounds, turns them into a power-of-two sample size through
 * computeSampleSize, then decodes the pixels with that size and inMutable set, so the in-place
 * mirror methods can write to the result. decodeBitmapFromUri routes a URI to the file, URL or
 * content-stream decoder, and the content paths read the static context, which setContext must
 * fill first. Most failures are caught and printed, leaving null, 1, false or the input bitmap as
 * the result.
 */
package app.eyebrow.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class BitmapUtils {

	public static BitmapUtils instance;
	/**
	 * Read by getRealPathFromUri and decodeBitmapFromPicasa to reach the content resolver; filled
	 * through setContext.
	 */
	public static Context context; 
	
	public static String TAG = "MakeOversBitmapUtils";

	/**
	 * Returns the smallest power of two that brings both halved sizes below the request. Example:
	 * a 4000x3000 image for 1000x1000 halves to 2000x1500; samples 1 and 2 still leave 2000/2 =
	 * 1000, which is not below 1000, while sample 4 gives 500 and 375, so 4 is returned and the
	 * decode comes out at 1000x750. An image no larger than the request on both sides returns 1.
	 * The sized decoders call this only when both requested sizes are positive.
	 */
	public static int computeSampleSize(int width, int height, int reqWidth, int reqHeight) {

		int inSampleSize = 1;
		try {
			if (height > reqHeight || width > reqWidth) {
				final int halfHeight = height / 2;
				final int halfWidth = width / 2;

				// Double the sample size until both halved dimensions
				// fall below the requested size.
				while ((halfWidth / inSampleSize) >= reqWidth || (halfHeight / inSampleSize) >= reqHeight) {
					inSampleSize *= 2;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return inSampleSize;
	}

	/**
	 * Reads only the bounds, so no pixels are allocated, but the stream is consumed; the URL and
	 * content decoders therefore open a second stream for the real decode. When the bounds can't
	 * be read, the reported size is not above a positive request and 1 is returned.
	 */
	public static int sampleSizeFromStream(InputStream in, int reqWidth, int reqHeight) {

		int sampleSize = 1;
		DebugLog.log(TAG, "# calcSampleSize: " + reqWidth + ", " + reqHeight);
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeStream(in, null, options);
			sampleSize = computeSampleSize(options.outWidth, options.outHeight, reqWidth, reqHeight);
			DebugLog.log(TAG, "Original size: " + options.outWidth + ", " + options.outHeight + ". SampleSize = " + sampleSize);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return sampleSize;
	}

	/**
	 * Same bounds-only pass as sampleSizeFromStream, reading the file at path.
	 */
	public static int sampleSizeFromFile(String path, int reqWidth, int reqHeight) {

		int sampleSize = 1;
		DebugLog.log(TAG, "# calcSampleSize: " + reqWidth + ", " + reqHeight);
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(path, options);
			sampleSize = computeSampleSize(options.outWidth, options.outHeight, reqWidth, reqHeight);
			DebugLog.log(TAG, "Original size: " + options.outWidth + ", " + options.outHeight + ". SampleSize = " + sampleSize);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return sampleSize;
	}

	/**
	 * Same bounds-only pass over the whole array; a null array throws inside the try and yields 1.
	 */
	public static int sampleSizeFromBytes(byte[] data, int reqWidth, int reqHeight) {

		int sampleSize = 1;
		DebugLog.log(TAG, "# calcSampleSize: " + reqWidth + ", " + reqHeight);
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeByteArray(data, 0, data.length, options);
			sampleSize = computeSampleSize(options.outWidth, options.outHeight, reqWidth, reqHeight);
			DebugLog.log(TAG, "Original size: " + options.outWidth + ", " + options.outHeight + ". SampleSize = " + sampleSize);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return sampleSize;
	}

	/**
	 * Draws the bitmap through a rotation matrix with filtering, so for 90 or 270 degrees width
	 * and height swap. The input is not recycled here; fixBitmapOrientation does that itself. Null
	 * comes back on any failure, including out of memory.
	 */
	public static Bitmap rotateBitmap(Bitmap bitmap, float degrees) {

		Bitmap result = null;
		try {
			final int width = bitmap.getWidth();
			final int height = bitmap.getHeight();
			Matrix matrix = new Matrix();
			matrix.postRotate(degrees);
			result = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Mode 0 negates y for an upside-down flip and mode 1 negates x for a mirror image; any other
	 * mode keeps the identity matrix. Null comes back on failure.
	 */
	public static Bitmap flipBitmap(Bitmap bitmap, int mode) {
		DebugLog.log(TAG, "# getFlipBitmap ...");

		Bitmap result = null;
		try {
			// create a matrix for the manipulation
			Matrix matrix = new Matrix();
			if (mode == 0) {
				// y2 = -y1
				matrix.preScale(1.0f, -1.0f);
			} else if (mode == 1) {
				// x2 = -x1
				matrix.preScale(-1.0f, 1.0f);
			}
			// create the new flipped Bitmap
			result = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Reads the EXIF orientation of the file at path, defaulting to 1 (normal) when the tag is
	 * missing. Rotations return a new bitmap and recycle bmp, so the caller must not use bmp
	 * afterwards; flips mirror bmp in place and return it, which changes pixels only on a mutable
	 * bitmap such as the sized decoders produce. Other orientations, such as transpose, and an
	 * unreadable file return bmp unchanged.
	 */
	public static Bitmap fixBitmapOrientation(Bitmap bmp, String path) {

		Bitmap result = bmp;
		try {
			final ExifInterface exif = new ExifInterface(path);
			final int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1);
			switch (orientation) {
				case ExifInterface.ORIENTATION_NORMAL:
					break;
				case ExifInterface.ORIENTATION_ROTATE_90:
					result = rotateBitmap(bmp, 90);
					bmp.recycle();
					break;
				case ExifInterface.ORIENTATION_ROTATE_180:
					result = rotateBitmap(bmp, 180);
					bmp.recycle();
					break;
				case ExifInterface.ORIENTATION_ROTATE_270:
					result = rotateBitmap(bmp, 270);
					bmp.recycle();
					break;
				case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
					mirrorHorizontal(bmp);
					break;
				case ExifInterface.ORIENTATION_FLIP_VERTICAL:
					mirrorVertical(bmp);
					break;
			}
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	public static Bitmap decodeBitmapFromUri(Uri uri, int reqWidth, int reqHeight) {
		DebugLog.log(TAG, "# decodeBitmapFromURI = " + uri);

		String path = uri.toString();

		if (path.startsWith("content:")) {
			path = getRealPathFromUri(uri);
			// A provider without a file path is read through its stream.
			if (path == null)
				return decodeBitmapFromPicasa(uri.toString(), reqWidth, reqHeight);
		} else if (path.startsWith("file://")) {
			path = uri.getPath();
		}

		// Both http and https strings match this prefix.
		if (path.startsWith("http")) {
			return decodeBitmapFromUrl(path, reqWidth, reqHeight);
		} else if (path.startsWith("content://com.google.android.gallery3d")) {
			return decodeBitmapFromPicasa(path, reqWidth, reqHeight);
		} else if (path.startsWith("content://com.google.android.apps.photos.content")
				|| path.startsWith("content://com.android.providers.media.documents")) {
			return decodeBitmapFromPicasa(path, reqWidth, reqHeight);
		} else {
			return decodeBitmapFromFile(path, reqWidth, reqHeight);
		}

	}

	/**
	 * Decodes the whole array with the given sample size into a mutable ARGB_8888 bitmap, with no
	 * density scaling and no dithering. If decoding yields null, the size log throws, the
	 * exception is caught and null is returned.
	 */
	public static Bitmap decodeBitmapFromBytesWithSample(byte[] data, int inSampleSize) {
		DebugLog.log(TAG, "## decodeBitmapFromData file...");

		Bitmap bitmap = null;
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = false;
			options.inSampleSize = inSampleSize;
			options.inMutable = true;
			options.inPreferredConfig = Bitmap.Config.ARGB_8888;
			options.inScaled = false;
			options.inDither = false;
			bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
			DebugLog.log(TAG, "Bitmap size: " + bitmap.getWidth() + ", " + bitmap.getHeight());
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return bitmap;
	}

	/**
	 * Creates the shared instance on the first call and returns that same one afterwards.
	 */
	public static BitmapUtils getInstance() {
		if (instance == null) {
			instance = new BitmapUtils();
		}
		return instance;
	}

	/**
	 * The gallery3d authority is rewritten before the query. For the three listed authorities the
	 * URI string itself is returned, and the caller then reads it as a stream. Otherwise the DATA
	 * column of the first row is returned, or null when there is no cursor, no row or no such
	 * column.
	 */
	public static String getRealPathFromUri(Uri uri) {

		String path = null;
		Uri u = uri;
		// The rewritten URI is both queried and compared below, so a
		// com.android.gallery3d.provider URI ends up on the stream route.
		if (u.toString().startsWith("content://com.android.gallery3d.provider")) {
			u = Uri.parse(u.toString().replace("com.android.gallery3d", "com.google.android.gallery3d"));
		}

		// Needs the context from setContext; this query sits outside the try, so an exception here
		// reaches the caller instead of turning into a null path.
		Cursor cursor = context.getContentResolver().query(u, new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME}, null, null, null);
		try {
			cursor.moveToFirst();

			String val = u.toString();
			if (val.startsWith("content://com.google.android.gallery3d")
					|| val.startsWith("content://com.google.android.apps.photos.content") 
					|| val.startsWith("content://com.android.providers.media.documents")) {
				path = u.toString();
			} else {
				int idx = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
				path = cursor.getString(idx);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) cursor.close();
		}
		return path;
	}

	/**
	 * Call before decoding content URIs, since both content-resolver paths read this field.
	 */
	public static void setContext(Context ctx) { 
		context = ctx;
	}

	/**
	 * Reverses each row through a one-row buffer; for width 5 it swaps columns 0 and 4 and columns
	 * 1 and 3, and column 2 stays. On an immutable bitmap the first setPixels throws, the catch
	 * ends the loop, and no pixel changes.
	 */
	public static void mirrorHorizontal(Bitmap bitmap) {

		try {
			int w = bitmap.getWidth() , h = bitmap.getHeight();

			int[] line = new int[w];
			for(int y=0;y<h;y++)
			{
				bitmap.getPixels(line, 0, w, 0, y, w, 1);
				for(int i=0;i<w/2;i++)
				{
					int p = line[i];
					line[i] = line[w-i-1];
					line[w-i-1] = p;
				}
				bitmap.setPixels(line, 0, w, 0, y, w, 1);    
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Looks for a row in the external images table whose DATA column equals the file's absolute
	 * path; true only when at least one row matches, false when the cursor is null or empty or the
	 * query fails.
	 */
	public static boolean isImageInMediaStore(Context context, File file) {
		try {
			String absolutePath = file.getAbsolutePath();
			String[] projection = new String[]{MediaStore.MediaColumns._ID};
			String selection = MediaStore.MediaColumns.DATA + "=? ";
			String[] selectionArgs = new String[]{absolutePath};

			ContentResolver contentResolver = context.getContentResolver();

			Cursor cursor = contentResolver.query(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
					projection,
					selection,
					selectionArgs,
					null
			);

			if (cursor != null) {
				boolean found = cursor.moveToFirst();
				cursor.close();
				if (found) {
					return true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return false;
	}

	/**
	 * Without positive requested sizes the sample stays 1 and the full image is decoded. The
	 * result is mutable so the mirror methods can change it in place; a failed decode returns
	 * null.
	 */
	public static Bitmap decodeBitmapFromFile(String path, int reqWidth, int reqHeight) {
		DebugLog.log(TAG, "## decodeBitmapFromFile file = " + path);

		Bitmap bitmap = null;
		try {
			int sampleSize = 1;
			if (reqWidth > 0 && reqHeight > 0)
				sampleSize = sampleSizeFromFile(path, reqWidth, reqHeight);

			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = false;
			options.inSampleSize = sampleSize;
			options.inMutable = true;
			bitmap = BitmapFactory.decodeFile(path, options);
			DebugLog.log(TAG, "Bitmap size: " + bitmap.getWidth() + ", " + bitmap.getHeight());
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return bitmap;
	}

	/**
	 * Same sizing rule as decodeBitmapFromFile, with the pixel decode handed to
	 * decodeBitmapFromBytesWithSample.
	 */
	public static Bitmap decodeBitmapFromBytes(byte[] data, int reqWidth, int reqHeight) {
		DebugLog.log(TAG, "## decodeBitmapFromData...");

		Bitmap bitmap = null;
		try {
			// Decode bitmap with inSampleSize set
			int sampleSize = 1;
			if (reqWidth > 0 && reqHeight > 0)
				sampleSize = sampleSizeFromBytes(data, reqWidth, reqHeight);

			bitmap = decodeBitmapFromBytesWithSample(data, sampleSize);
			DebugLog.log(TAG, "Bitmap size: " + bitmap.getWidth() + ", " + bitmap.getHeight());

		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return bitmap;
	}

	/**
	 * Swaps row i with row h - i - 1 across the top half; for height 5, rows 0 and 4 and rows 1
	 * and 3 trade places and row 2 stays. Both rows are read before either is written, so no third
	 * buffer is needed.
	 */
	public static void mirrorVertical(Bitmap bitmap) {

		try {
			int w = bitmap.getWidth();
			int h = bitmap.getHeight();

			int[] p1 = new int[w];
			int[] p2 = new int[w];

			int j;
			for (int i = 0; i < h / 2; i++) {
				j = h - i - 1;
				bitmap.getPixels(p1, 0, w, 0, i, w, 1);
				bitmap.getPixels(p2, 0, w, 0, j, w, 1);

				bitmap.setPixels(p2, 0, w, 0, i, w, 1);
				bitmap.setPixels(p1, 0, w, 0, j, w, 1);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Deletes any existing file, then writes PNG, where the quality of 100 has no effect because
	 * PNG is lossless. Returns true once the stream is flushed and closed without an exception.
	 */
	public static boolean saveBitmapAsPng(Bitmap bitmap, String path) {

		boolean success = false;
		try {
			File file = new File(path);
			if (file.exists()) file.delete();

			FileOutputStream fos = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
			fos.flush();
			fos.close();
			success = true;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return success;
	}

	/**
	 * Opens two connections, because the bounds pass consumes the first stream and the pixels must
	 * come from a fresh one. A failure in the bounds pass is caught on its own, and the decode
	 * goes on at sample size 1.
	 */
	public static Bitmap decodeBitmapFromUrl(String url, int reqWidth, int reqHeight) {
		DebugLog.log(TAG, "# decodeBitmapFromURL Url = " + url);
		Bitmap bitmap = null;
		try {
			int sampleSize = 1;
			URL urls = new URL(url);
			if (reqWidth > 0 && reqHeight > 0) {
				try {
					HttpURLConnection connection = (HttpURLConnection) urls.openConnection();
					connection.setDoInput(true);
					connection.connect();
					InputStream inputStream = connection.getInputStream();
					sampleSize = sampleSizeFromStream(inputStream, reqWidth, reqHeight);
					inputStream.close();
					connection.disconnect();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = false;
			options.inSampleSize = sampleSize;
			options.inMutable = true;

			HttpURLConnection connection = (HttpURLConnection) urls.openConnection();
			connection.setDoInput(true);
			connection.connect();
			InputStream inputStream = connection.getInputStream();
			bitmap = BitmapFactory.decodeStream(inputStream, null, options);
			inputStream.close();
			connection.disconnect();

			DebugLog.log(TAG, "Bitmap size: " + bitmap.getWidth() + ", " + bitmap.getHeight());
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return bitmap;
	}

	/**
	 * Same two-stream pattern as decodeBitmapFromUrl, with both streams opened through the content
	 * resolver of the static context.
	 */
	public static Bitmap decodeBitmapFromPicasa(String s_uri, int reqWidth, int reqHeight) {
		DebugLog.log(TAG, "# decodePicasaMedia " + s_uri);

		Bitmap bitmap = null;
		try {
			int sampleSize = 1;

			if (reqWidth > 0 && reqHeight > 0) {
				try {
					InputStream inputStream = context.getContentResolver().openInputStream(Uri.parse(s_uri));
					sampleSize = sampleSizeFromStream(inputStream, reqWidth, reqHeight);
					inputStream.close();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}

			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = false;
			options.inSampleSize = sampleSize;
			options.inMutable = true;
			InputStream input = context.getContentResolver().openInputStream(Uri.parse(s_uri));
			bitmap = BitmapFactory.decodeStream(input, null, options);
			input.close();

			DebugLog.log(TAG, "Bitmap size: " + bitmap.getWidth() + ", " + bitmap.getHeight());
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return bitmap;
	}

}
