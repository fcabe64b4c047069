/*
 * Runs GameUtil's helpers under Robolectric. It covers GUScreenMgr's letterboxed screen geometry,
 * GUGLUtil's float buffer, and a texture upload through a proxy GL10 that records arguments. It
 * also covers the toast that GUToast shows after initialize and the inclusive range of the random
 * helper.
 */
package com.alrorel.GameUtil;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alrorel.SamegameJewel2Lite.R;

import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 14: the GameUtil package as a library. */
@RunWith(RobolectricTestRunner.class)
public class GameUtilTest {

	@Test
	public void screenIsLaidOutAsNineBySixteenOrSixteenByNine() {
		// A 480 by 800 portrait screen is fitted at 9:16 as 450 by 800, with (480 - 450) / 2 = 15
		// pixels of margin at the left. 10 units are 50 pixels, so one unit is 5 pixels. In
		// landscape the screen becomes 800 by 450 with the margin at the top, and 800 / 5 = 160
		// horizontal units.
		GUScreenMgr.setScreenSize(480, 800, false);
		assertArrayEquals(new int[] { 450, 800, 15, 0, 50 }, new int[] { GUScreenMgr.getScreenWidth(),
				GUScreenMgr.getScreenHeight(), GUScreenMgr.getScreenLeft(), GUScreenMgr.getScreenTop(), GUScreenMgr.getUnit(10) });

		GUScreenMgr.setScreenSize(480, 800, true);
		assertArrayEquals(new int[] { 800, 450, 0, 15, 50 }, new int[] { GUScreenMgr.getScreenWidth(),
				GUScreenMgr.getScreenHeight(), GUScreenMgr.getScreenLeft(), GUScreenMgr.getScreenTop(), GUScreenMgr.getUnit(10) });
		assertEquals(160, GUScreenMgr.getNumOfHorizontalUnit());
	}

	@Test
	public void floatBufferAndTextureUploadReachGl() {
		FloatBuffer floats = GUGLUtil.makeFloatBuffer(new float[] { 1f, -2.5f });
		assertEquals(0, floats.position());
		assertEquals(-2.5f, floats.get(1), 0f);

		Map<String, Object[]> calls = new HashMap<String, Object[]>();
		// The proxy keeps only the latest arguments for each method name and returns null. It
		// writes 7 into the texture-name array, so makeTexture has a known name to bind and
		// return.
		GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class },
				(proxy, method, args) -> {
					calls.put(method.getName(), args);
					if (method.getName().equals("glGenTextures")) { ((int[]) args[1])[0] = 7; }
					return null;
				});

		assertEquals(7, GUGLUtil.makeTexture(RuntimeEnvironment.getApplication(), gl, 32, R.drawable.jewel_garnet));
		assertArrayEquals(new Object[] { GL10.GL_TEXTURE_2D, 7 }, calls.get("glBindTexture"));
		Object[] upload = calls.get("glTexImage2D");
		// Arguments 3 and 4 of glTexImage2D are width and height, and argument 8 is the pixel
		// buffer. Offset (16 * 32 + 16) * 4 is the 4-byte pixel at the center of the 32 by 32
		// image, and offset 0 is the top corner.
		assertEquals(32, upload[3]);
		assertEquals(32, upload[4]);
		ByteBuffer pixels = (ByteBuffer) upload[8];
		// The garnet placeholder is a solid circle of 0xB22222 on a clear square.
		assertEquals(0xB22222FF, pixels.getInt((16 * 32 + 16) * 4));
		assertEquals(0, pixels.getInt(0));
	}

	@Test
	public void showAssertShowsAToastAfterInitialize() {
		GameUtil.initialize(RuntimeEnvironment.getApplication());
		GUToast.showAssert("Invalid state!");
		// The toast is posted to the main looper, so it appears only after the looper has been
		// idled.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Invalid state!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void randomNumbersIncludeBothEnds() {
		Set<Integer> drawn = new HashSet<Integer>();
		// With min 3 and max 5, nextInt gets 3. Three hundred draws make a missed value very
		// unlikely, so the set must be exactly {3, 4, 5}.
		for (int ct = 0; ct < 300; ct++) { drawn.add(GameUtil.generateRandomIntegerNumber(3, 5)); }
		assertEquals(new HashSet<Integer>(java.util.Arrays.asList(3, 4, 5)), drawn);
	}
}
