/*
 * Runs two tests against the Robolectric application context held in a field. The first reflects
 * over every nested class of R, checks that each constant maps back to its own qualified name,
 * then loads the resource with a loader picked by the class's simple name. The second compares the
 * manifest's application entry with R.
 */
package com.velroza.supersoccerfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import java.io.InputStream;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Runs the packaged app under Robolectric and checks its resources and manifest against R. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest
{
	/**
	 * JUnit builds a new instance for each test method, so each test reads the context afresh.
	 */
	private final Context context = RuntimeEnvironment.getApplication();

	/** Every id in R names its resource, and the resource opens. */
	@Test
	public void everyIdNamesAndOpensItsResource() throws Exception
	{
		Resources resources = context.getResources();
		for (Class<?> type : R.class.getDeclaredClasses())
		{
			for (Field field : type.getFields())
			{
				int id = field.getInt(null);
				// For example, a field banner in class drawable must resolve to
				// com.velroza.supersoccerfree:drawable/banner.
				assertEquals(R.class.getPackage().getName() + ":" + type.getSimpleName() + "/" + field.getName(),
					resources.getResourceName(id));
				switch (type.getSimpleName())
				{
					case "drawable":
					case "mipmap":
						assertNotNull(field.getName(), context.getDrawable(id));
						break;
					case "raw":
						try (InputStream stream = resources.openRawResource(id))
						{
							assertNotNull(field.getName(), stream);
						}
						break;
					case "xml":
						try (XmlResourceParser parser = resources.getXml(id))
						{
							// Reading the first parser event makes an unreadable XML resource
							// throw here.
							parser.next();
						}
						break;
					case "string":
						resources.getString(id);
						break;
					// Any type not named above is read as a color.
					default:
						context.getColor(id);
				}
			}
		}
	}

	/** The manifest presents the app with R's label, icon and banner. */
	@Test
	public void manifestPresentsTheApp()
	{
		ApplicationInfo info = context.getApplicationInfo();
		// The label is a CharSequence, so it is turned into a String before comparing.
		assertEquals(context.getString(R.string.app_name), info.loadLabel(context.getPackageManager()).toString());
		assertEquals(R.mipmap.ic_launcher, info.icon);
		assertEquals(R.drawable.banner, info.banner);
	}
}
