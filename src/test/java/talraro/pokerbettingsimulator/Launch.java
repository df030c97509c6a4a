/*
 * Renders the main screen off-device at 540 by 960 pixels, saves the picture as a PNG and prints
 * every text on it, so the layout can be looked at without a device. The view tree is measured and
 * laid out at that exact size before drawing so the picture has fixed dimensions, and NATIVE
 * graphics mode makes Robolectric draw real pixels.
 */
package talraro.pokerbettingsimulator;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app as its launcher would: MainActivity under Robolectric. Run with
 * mvn test -Dtest=Launch; it writes target/screen.png and prints the screen's texts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
	@Test
	public void start() throws Exception {
		View root = Robolectric.setupActivity(MainActivity.class).getWindow().getDecorView();
		// EXACTLY forces the decor view to 540 by 960 whatever its children ask for.
		root.measure(View.MeasureSpec.makeMeasureSpec(540, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(960, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 540, 960);
		Bitmap bitmap = Bitmap.createBitmap(540, 960, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// The path is relative to the working directory, and the stream throws if no target
		// directory exists there.
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		printTexts(root);
	}

	/**
	 * Walks the tree depth first in child order; buttons are TextViews too, so their labels print.
	 */
	private static void printTexts(View view) {
		if (view instanceof TextView) System.out.println(((TextView) view).getText());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
	}
}
