package com.alrorel.GameUtil;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * Define utility static methods to use OpenGL easily.
 */
public class GUGLUtil{

	public static int NO_OFFSET = 0;

	public static int SIZE_XY = 2;
	public static int SIZE_XYZ = 3;
	public static int SIZE_UV = 2;
	public static int SIZE_RGBA = 4;

	public static int SIZE_TRIANGLESTRIP = 4;
	public static int SIZE_TRIANGLES = 6;
	
	public static float COLOR_MAX = 1.0f;
	public static float COLOR_MIN = 0.0f;

	/**
	 * Make FloatBuffer using the specified float array.
	 * 
	 * @param array The coordinates array.
	 * @return The FloatBuffer object which supports the specified float array.
	 */
	public static FloatBuffer makeFloatBuffer(float[] array) {
		// Four bytes per float. A direct buffer in native byte order is what the GL pointer calls
		// read from.
		ByteBuffer bb = ByteBuffer.allocateDirect(array.length * 4);
		bb.order(ByteOrder.nativeOrder());
		FloatBuffer fb = bb.asFloatBuffer();
		fb.put(array);
		fb.position(0);
		return fb;
	}

	/**
	 * Make texture with the specified texture info.
	 * 
	 * @param context The Context object that hosts the resource.
	 * @param gl The GL10 object to draw.
	 * @param textureSize The size of the texture in pixel.
	 * @param resourceID The target resource ID.
	 * @return The texture ID.
	 */
	public static int makeTexture(Context context, GL10 gl, int textureSize, int resourceID) {
		Resources res = context.getResources();
		Bitmap result = BitmapFactory.decodeResource(res, resourceID);

		// Sized for textureSize by textureSize pixels, so the bitmap must not be larger or the
		// puts below overflow.
		ByteBuffer bb = ByteBuffer.allocateDirect(textureSize * textureSize * 4); // 4 bytes per pixel.
		// Big-endian so each RRGGBBAA int lands in memory as bytes R, G, B, A, the layout GL_RGBA
		// with GL_UNSIGNED_BYTE expects.
		bb.order(ByteOrder.BIG_ENDIAN);
		IntBuffer ib = bb.asIntBuffer();

		for (int y = result.getHeight() - 1; y > -1; y--) {
			for (int x = 0; x < result.getWidth(); x++) {
				// Rows are read from the first to the last: with height 4, y = 3 reads row 0.
				int pix = result.getPixel(x, result.getHeight() - y - 1);
				int alpha = (pix >> 24) & 0xFF;
			    int red = (pix >> 16) & 0xFF;
			    int green = (pix >> 8) & 0xFF;
			    int blue = pix & 0xFF;
			    // Repacks Android's ARGB into RGBA, e.g. 0x80FF0000 becomes 0xFF000080.
			    int colorRGBA = (red << 24) + (green << 16) + (blue << 8) + alpha;
			    ib.put(colorRGBA);
			}
		}
		ib.position(0);
		bb.position(0);

		int[] textureIDArray = new int[1];
		gl.glGenTextures(1, textureIDArray, 0);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textureIDArray[0]);

		// Uploaded at the bitmap's own size, not at textureSize.
		gl.glTexImage2D(GL10.GL_TEXTURE_2D, 0, GL10.GL_RGBA, result.getWidth(), result.getHeight(), 0, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, bb);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
		
		return textureIDArray[0];
	}
}
