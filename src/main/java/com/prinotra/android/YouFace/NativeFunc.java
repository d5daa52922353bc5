/*
 * Declares static bindings to native image routines: setup and teardown through init and exit,
 * retouching and reshaping filters, face detection, pixel transfer, an undo/redo store, and editor
 * mode notifications. safeFacialDetect is the only method with a Java body. The class itself
 * contains no static block that loads a native library, so the library providing these methods
 * must be loaded before any of them is called, or the JVM throws UnsatisfiedLinkError.
 */
package com.prinotra.android.YouFace;

public class NativeFunc
{
    public static native int  init(int wid, int hgt);
    public static native int  procSkinRetouch(int level, int strength);
    public static native void procEyeBigTB(int[] region, int tb, int gridSize);
    public static native void procEyeReShape(int l, int s, int t, int gridSize, int mode);
    public static native int  procImageSlim(int width, int height, int strength, int dx, int dy);
    public static native int  procImageFilter(int filterType, int width, int height);
    public static native int  procCurveFilter(float[] curve, int alpha, int width, int height);
    public static native int  facialDetect(float[] points, int maxFaces);

    // Runs face detection, returning 0 if the native call throws.
    public static int safeFacialDetect(float[] points, int maxFaces)
    {
        // Only Exception subclasses are caught, so an Error such as UnsatisfiedLinkError still
        // propagates to the caller.
        try {
    		return NativeFunc.facialDetect(points, maxFaces);
       	} catch (Exception e) {
       		e.printStackTrace();
       	}
        // A caught failure returns the same 0 as a native result of 0, so callers cannot tell the
        // two apart.
        return 0;
    }

    public static native void getRowPixels(int width, int height, int pixels[]);
    public static native void setRowPixels(int width, int height, int pixels[]);
    public static native int  hasUndo();
    public static native int  getUndo(int[] pixels, int w, int h);
    public static native int  addUndo(int[] pixels, int w, int h);
    public static native int  hasRedo();
    public static native int  getRedo(int[] pixels, int w, int h);
    public static native int  addRedo(int[] pixels, int w, int h);
    public static native int  clearUndo();
    public static native String getLastMessage();
    public static native void sobelFilter(int[] pixels, int w, int h, double scale, double delta);
    public static native void imageWarpFilter(int[] pixels, int w, int h, int mapx[], int mapy[], int d);
    public static native void imageSlimFilter(int[] pixels, int w, int h, int v[]);
    public static native void imageSkinColorFilter(int[] pixels, int w, int h);

    public static native int  exit();
    public static native void setCacheFolder(String folder);
    public static native void setDebugMode(int mode);

    public static native void procEyeBigWide(float[] reg, int m, int grid, int fine);
    public static native void procTeethWhiten(int[] mask, byte[] mat, int wSrc);

    public static native void onStartEditor(int editor);
    public static native void onEndEditor(int editor);
    public static native void onEndSubMode(int mode);
    public static native void setFaceMaskType(int[] mask, byte[] pro, int type);

    public static native int  procFaceSkin(int[] mask, byte[] pro, int comp, int wSrcRgb, int mode);
    public static native void procHealColor(int[] pixels, int width, int height, int r, int g, int b, int alpha);
    public static native int  procImageHeal(int x, int y, int width, int height, int MaskType, int strength, byte[] mask);
}
