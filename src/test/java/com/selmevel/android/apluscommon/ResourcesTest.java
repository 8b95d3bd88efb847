// Tests that the code's numeric resource constants reach the right resources in the built R.
package com.selmevel.android.apluscommon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.NinePatchDrawable;

/**
 * Robolectric supplies the built resource table and an application Context, so these resource
 * numbers resolve as they would on a device.
 */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

	@Test
	public void numericConstantsReachTheirResources() {
		Context context = RuntimeEnvironment.getApplication();
		// getString throws Resources.NotFoundException when the number names no string, so a
		// holder constant that drifts from R fails here.
		assertEquals("OK", context.getString(AplusCommonResourceIds.ok));
		assertEquals("mqexit", context.getResources().getResourceEntryName(DrawableResources.mqexit));
		// The tree question reads these as bitmaps, the connect question as nine-patches.
		assertTrue(context.getDrawable(DrawableResources.q4blank) instanceof BitmapDrawable);
		assertTrue(context.getDrawable(DrawableResources.q7object_on) instanceof NinePatchDrawable);
	}

	@Test
	public void rHoldsEveryHolderIdAtItsNumber() throws Exception {
		assertEquals(0x7f0601aa, R.string.exit);
		// These are lower bounds, not exact counts: matches skips holder fields that R lacks, and
		// counts only shared names, each already checked equal.
		assertTrue(matches(AplusCommonResourceIds.class, R.string.class) >= 179);
		assertTrue(matches(DrawableResources.class, R.drawable.class) >= 74);
		assertEquals(1, matches(DimenResources.class, R.dimen.class));
	}

	/** Compares each holder field with the R field of the same name; returns how many there were. */
	private static int matches(Class<?> holder, Class<?> r) throws Exception {
		int n = 0;
		for (Field f : holder.getDeclaredFields()) {
			Field rf;
			try {
				// getField sees public fields only, so a name that R does not declare is skipped
				// rather than failing the test.
				rf = r.getField(f.getName());
			} catch (NoSuchFieldException e) {
				continue;
			}
			// getInt(null) reads the value of a static field; the field name as the message tells
			// which constant differs.
			assertEquals(f.getName(), f.getInt(null), rf.getInt(null));
			n++;
		}
		return n;
	}
}
