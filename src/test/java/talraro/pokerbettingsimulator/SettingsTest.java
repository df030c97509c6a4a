/*
 * Exercises the settings screen: the starting-chip seek bar, adding players with the floating
 * button, renaming, moving and deleting rows, the reset button, storing on exit and the help
 * screen. Names are read back through the list's adapter, and the static settings in MainActivity
 * are checked directly, since the table screen deals from them.
 */
package talraro.pokerbettingsimulator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.SeekBar;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class SettingsTest extends AppTest {
	/**
	 * Set by openSettings; a test must call it, or assign it itself, before using names or
	 * clickRow.
	 */
	BasicSettingActivity settings;

	void openSettings() {
		settings = open(R.id.buttonBasicSettings, BasicSettingActivity.class).get();
	}

	String names() {
		return rows(settings, R.id.settingsPlayersListView, R.id.settings_players_name);
	}

	/** Clicks a control of a player row, as the list shows it. */
	void clickRow(int row, int id) {
		// Lets posted list updates run first, so the rows match the current names; getChildAt
		// counts visible rows, which match list positions only while the list shows its top.
		idle();
		ListView list = settings.findViewById(R.id.settingsPlayersListView);
		list.getChildAt(row).findViewById(id).performClick();
		idle();
	}

	@Test
	public void seekBarSetsTheChipsDealtAtTheTable() {
		openSettings();
		assertEquals("100", text(settings, R.id.startingChipText));
		SeekBar seekBar = settings.findViewById(R.id.startingChipSeekBar);
		// The text follows the bar as it moves: progress 16 shows 100000, 8 shows 1000, and
		// progress 2 is the 100 default, as the reset test checks.
		seekBar.setProgress(16);
		assertEquals("100000", text(settings, R.id.startingChipText));
		seekBar.setProgress(8);
		assertEquals("1000", text(settings, R.id.startingChipText));
		// The table deals the new starting chips to each of the four seats.
		SimulatingActivity table = open(R.id.buttonSimulating, SimulatingActivity.class).get();
		assertEquals("$1000,$1000,$1000,$1000", rows(table, R.id.simPlayersListView, R.id.sim_players_info));
	}

	@Test
	public void fabAddsPlayersUpToEight() {
		openSettings();
		// Four default players plus four clicks reach eight; a fifth click is refused with a toast
		// and the count stays at eight.
		for (int i = 0; i < 4; i++) click(settings, R.id.fab);
		assertEquals("Frank,Laura,James,Isabella,Emma,Michael,Scarlett,Grace", names());
		click(settings, R.id.fab);
		assertEquals("Maximum number reached.", ShadowToast.getTextOfLatestToast());
		assertEquals(8, MainActivity.numOfPlayers);
	}

	@Test
	public void rowsRenameMoveAndDelete() {
		openSettings();
		clickRow(1, R.id.settings_players_name);
		// An empty name is taken as a cancel and leaves the row unchanged.
		type("");
		assertEquals("Canceled", ShadowToast.getTextOfLatestToast());
		clickRow(1, R.id.settings_players_name);
		type("Bartholomew the Magnificent");
		// A long name is cut to its first 20 characters.
		assertEquals("Frank,Bartholomew the Magn,James,Isabella", names());

		clickRow(0, R.id.settings_player_up);
		// Up on the first row swaps it with the last and down on the last swaps it with the first;
		// elsewhere a move swaps neighbours.
		assertEquals("Isabella,Bartholomew the Magn,James,Frank", names());
		clickRow(3, R.id.settings_player_down);
		assertEquals("Frank,Bartholomew the Magn,James,Isabella", names());
		clickRow(1, R.id.settings_player_down);
		assertEquals("Frank,James,Bartholomew the Magn,Isabella", names());

		clickRow(0, R.id.settings_player_delete);
		assertEquals("James,Bartholomew the Magn,Isabella", names());
		// Deleting stops at two players, so this third delete is refused.
		clickRow(0, R.id.settings_player_delete);
		clickRow(0, R.id.settings_player_delete);
		assertEquals("Need at least two players!", ShadowToast.getTextOfLatestToast());
		assertEquals("Bartholomew the Magn,Isabella", names());
		// A deleted player comes back when one is added.
		click(settings, R.id.fab);
		// The most recently deleted name returns, not the first one deleted.
		assertEquals("Bartholomew the Magn,Isabella,James", names());
	}

	@Test
	public void resetRestoresChipsPlayersAndNames() {
		openSettings();
		((SeekBar) settings.findViewById(R.id.startingChipSeekBar)).setProgress(12);
		click(settings, R.id.fab);
		clickRow(0, R.id.settings_players_name);
		type("Zoe");
		// Reset puts back 100 chips at progress 2, four players and the default names, undoing the
		// rename too.
		click(settings, R.id.btnInitializeAllSettings);
		assertEquals("100", text(settings, R.id.startingChipText));
		assertEquals(2, ((SeekBar) settings.findViewById(R.id.startingChipSeekBar)).getProgress());
		assertEquals("Frank,Laura,James,Isabella", names());
		assertEquals(100, MainActivity.startingChip);
	}

	@Test
	public void leavingStoresSettingsForTheNextStart() {
		ActivityController<BasicSettingActivity> controller = open(R.id.buttonBasicSettings, BasicSettingActivity.class);
		settings = controller.get();
		((SeekBar) settings.findViewById(R.id.startingChipSeekBar)).setProgress(4);
		click(settings, R.id.fab);
		clickRow(4, R.id.settings_players_name);
		type("Zoe");
		// Destroying the screen stores the chips, player count and names for the next start.
		controller.pause().stop().destroy();

		// A new process starts with the built-in settings, then MainActivity reads the stored ones.
		MainActivity.startingChip = 100;
		MainActivity.numOfPlayers = 4;
		MainActivity.playerNameList = Arrays.copyOf(MainActivity.playerNameListDefault, 8);
		main = Robolectric.setupActivity(MainActivity.class);
		// Progress 4 was stored as 300 chips, and the added fifth player kept the new name.
		assertEquals(300, MainActivity.startingChip);
		assertEquals(5, MainActivity.numOfPlayers);
		assertEquals("Zoe", MainActivity.playerNameList[4]);
		openSettings();
		assertEquals("Frank,Laura,James,Isabella,Zoe", names());
		assertEquals("300", text(settings, R.id.startingChipText));
	}

	@Test
	public void helpShowsToolbarAndText() {
		HowToActivity help = open(R.id.buttonHowTo, HowToActivity.class).get();
		Toolbar toolbar = help.findViewById(R.id.toolbar);
		assertEquals("How To", toolbar.getTitle());
		// Checks only the help string resource, not the text the screen shows.
		assertTrue(help.getString(R.string.how_to_text).contains("SELECT WINNER"));
	}
}
