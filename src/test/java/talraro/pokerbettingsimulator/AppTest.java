package talraro.pokerbettingsimulator;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

/** Starts the app at MainActivity, as its launcher does, and clicks through it as a user would. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	MainActivity main;

	@Before
	public void startApp() {
		// The settings are static and outlive an activity, as they outlive one in the app's process.
		MainActivity.startingChip = 100;
		MainActivity.startingChipType = 2;
		MainActivity.numOfPlayers = 4;
		MainActivity.playerNameList = Arrays.copyOf(MainActivity.playerNameListDefault, 8);
		main = Robolectric.setupActivity(MainActivity.class);
	}

	/** Presses a main-menu button and starts the screen it asks for. */
	<T extends Activity> ActivityController<T> open(int button, Class<T> screen) {
		main.findViewById(button).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void click(Activity activity, int id) {
		View view = activity.findViewById(id);
		if (!view.isShown()) throw new AssertionError(activity.getResources().getResourceEntryName(id) + " is not shown");
		view.performClick();
		idle();
	}

	static AlertDialog dialog() {
		return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Clicks rows of the latest dialog's list. */
	static void pick(int... rows) {
		for (int row : rows) shadowOf(dialog()).clickOnItem(row);
		idle();
	}

	static void press(int button) {
		dialog().getButton(button).performClick();
		idle();
	}

	static void type(String text) {
		((EditText) shadowOf(dialog()).getView()).setText(text);
		press(AlertDialog.BUTTON_POSITIVE);
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The text of one view in each row of a list, as its adapter draws it. */
	static String rows(Activity activity, int list, int id) {
		ListView listView = activity.findViewById(list);
		String[] texts = new String[listView.getAdapter().getCount()];
		for (int i = 0; i < texts.length; i++)
			texts[i] = ((TextView) listView.getAdapter().getView(i, null, listView).findViewById(id)).getText().toString();
		return String.join(",", texts);
	}
}
