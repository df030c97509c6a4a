/*
 * Checks the main menu's three button labels and the screen each one starts, and that a new
 * MainActivity loads stored names, starting chips and player count into the static settings.
 */
package talraro.pokerbettingsimulator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends AppTest {
	@Test
	public void menuButtonsOpenTheirScreens() {
		assertEquals("Settings", text(main, R.id.buttonBasicSettings));
		assertEquals("How To", text(main, R.id.buttonHowTo));
		assertEquals("Play", text(main, R.id.buttonSimulating));
		open(R.id.buttonBasicSettings, BasicSettingActivity.class);
		open(R.id.buttonHowTo, HowToActivity.class);
		open(R.id.buttonSimulating, SimulatingActivity.class);
	}

	@Test
	public void readsStoredSettings() {
		// commit writes synchronously, so the values are stored before the next activity is
		// created and reads them.
		main.getSharedPreferences("AlexSmith", 0).edit()
				.putString("sp0", "Zoe").putInt("startingChip", 500).putInt("numOfPlayers", 6).commit();
		Robolectric.setupActivity(MainActivity.class);
		assertEquals("Zoe", MainActivity.playerNameList[0]);
		// Only seat 0's name was stored, so seat 1 keeps its default.
		assertEquals("Laura", MainActivity.playerNameList[1]);
		assertEquals(500, MainActivity.startingChip);
		assertEquals(6, MainActivity.numOfPlayers);
		// No stored license: no greeting.
		assertNull(ShadowToast.getTextOfLatestToast());
	}
}
