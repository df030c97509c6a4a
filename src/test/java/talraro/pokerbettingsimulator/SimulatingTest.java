/*
 * Drives the table screen through whole hands by clicks and dialog picks, then checks the log, the
 * chip text of each row, the pot and which of the four phase menus shows. Each test opens a fresh
 * table from the main menu with four seats of 100 chips, seat 0 dealing, and blinds of 1 and 2
 * unless it changes them. The helpers wrap one click or dialog step and let the main looper run,
 * so the screen is current before the next assertion. Seats are counted from 0 in default order.
 */
package talraro.pokerbettingsimulator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class SimulatingTest extends AppTest {
	/**
	 * Kept so a test can take the table through pause, stop and destroy, then open a new one.
	 */
	ActivityController<SimulatingActivity> controller;
	SimulatingActivity table;

	void openTable() {
		controller = open(R.id.buttonSimulating, SimulatingActivity.class);
		table = controller.get();
	}

	/**
	 * Lets tests name only the button; the inherited click fails when the button is hidden, so
	 * each call also checks its phase menu is showing.
	 */
	void click(int id) {
		click(table, id);
	}

	/** One action a button: 0 confirms what the seek bar shows, FOLD folds, a BET button adds to it and confirms. */
	void act(int... buttons) {
		// A BET button adds to the amount shown, which starts at the amount to call: with 2 to
		// call, BET5 makes 7 and the confirm logs a raise to 7.
		for (int button : buttons) {
			if (button == 0) click(R.id.BET_CONFIRM);
			else if (button == R.id.FOLD) click(R.id.FOLD);
			else {
				click(button);
				click(R.id.BET_CONFIRM);
			}
		}
	}

	void assertLog(String line) {
		assertTrue(log(), log().contains(line));
	}

	/** The log without the colour marks before the names. */
	String log() {
		return text(table, R.id.logTV).replace("■", "");
	}

	/**
	 * One entry per row, comma-joined, such as "$99 ($1)" for a stack of 99 with 1 in front, with
	 * FOLD after a folded seat.
	 */
	String chips() {
		return rows(table, R.id.simPlayersListView, R.id.sim_players_info);
	}

	String pot() {
		return text(table, R.id.potTextView);
	}

	/**
	 * Picks the seat's row in the chips dialog and types the amount; an empty amount leaves the
	 * stack alone.
	 */
	void setChips(int player, String amount) {
		click(R.id.CHIPS);
		pick(player);
		type(amount);
	}

	/**
	 * Passes only when the given phase's menu shows and the other three are hidden; phases count
	 * from 1.
	 */
	void assertMenu(int phase) {
		int[] menus = {R.id.layout_phase1, R.id.layout_phase2, R.id.layout_phase3, R.id.layout_phase4};
		for (int i = 0; i < 4; i++) assertEquals(i + 1 == phase, table.findViewById(menus[i]).isShown());
	}

	@Test
	public void opensWithWelcomePlayersPotAndFirstMenu() {
		openTable();
		assertLog(table.getString(R.string.sim_welcome_msg));
		assertEquals("Frank,Laura,James,Isabella", rows(table, R.id.simPlayersListView, R.id.sim_players_name));
		assertEquals("$100,$100,$100,$100", chips());
		assertEquals("$0", pot());
		assertEquals(View.GONE, table.findViewById(R.id.pot1).getVisibility());
		assertMenu(1);
	}

	@Test
	public void blindsArePostedAtTheNextStart() {
		openTable();
		click(R.id.BLINDS);
		// Row 8 of the blinds list sets 30 and 15; the dealer is seat 0, so seat 1 posts 15 and
		// seat 2 posts 30, making a pot of 45.
		pick(8);
		assertLog("Big Blind=$30, Small Blind=$15.");
		click(R.id.START_GAME);
		assertLog("Laura : $15 (Small Blind)");
		assertLog("James : $30 (Big Blind)");
		assertEquals("$45", pot());
		// 45 shows as chips 20, 20 and 5.
		assertEquals(View.VISIBLE, table.findViewById(R.id.pot3).getVisibility());
		assertEquals(View.GONE, table.findViewById(R.id.pot4).getVisibility());
		assertMenu(2);
	}

	@Test
	public void chipsAreSetClampedOrLeftAlone() {
		openTable();
		// 5000000 is clamped to 1000000, and the log shows the change of 999900.
		setChips(1, "5000000");
		assertLog("Laura's chip has been modified from $100 to $1000000 (+$999900).");
		setChips(2, "");
		// An empty amount changes nothing, and this one is rejected with the instruction message.
		setChips(2, "99999999999");
		assertLog("Please follow the instruction!");
		setChips(3, "40");
		assertEquals("$100,$1000000,$100,$40", chips());
	}

	@Test
	public void dealerChoiceMovesTheBlinds() {
		openTable();
		click(R.id.DEALER);
		// With seat 2 dealing, the blinds wrap round: seat 3 posts the small one and seat 0 the
		// big one.
		pick(2);
		assertLog("Dealer has been changed to James.");
		click(R.id.START_GAME);
		assertLog("Isabella : $1 (Small Blind)");
		assertLog("Frank : $2 (Big Blind)");
	}

	@Test
	public void awayPlayersSitOutAndRejoin() {
		openTable();
		click(R.id.TOILET);
		// The dialog toggles seats away or back; here seats 0 and 2 leave and the list shows only
		// seats 1 and 3.
		pick(0, 2);
		press(AlertDialog.BUTTON_POSITIVE);
		assertLog("Frank, and James went to the toilet.");
		// Heads-up: the dealer's seat is away, so Laura deals and posts the small blind.
		click(R.id.START_GAME);
		assertLog("Laura plays as a dealer.");
		assertLog("Laura : $1 (Small Blind)");
		assertLog("Isabella : $2 (Big Blind)");
		assertEquals("$99 ($1),$98 ($2)", chips());

		click(R.id.START_BETTING);
		act(R.id.FOLD);
		click(R.id.TOILET);
		pick(0);
		press(AlertDialog.BUTTON_POSITIVE);
		assertLog("Frank will join the next match.");
		click(R.id.TOILET);
		// Picking an away seat brings it back and picking a seated one sends it away, both in one
		// dialog.
		pick(1, 2);
		press(AlertDialog.BUTTON_POSITIVE);
		assertLog("James will join the next match while Laura went to the toilet.");
	}

	@Test
	public void startNeedsTwoPlayersWithChips() {
		openTable();
		// Two empty stacks and one seat away leave one player, so the hand does not start and the
		// first menu stays.
		setChips(0, "0");
		setChips(1, "0");
		click(R.id.TOILET);
		pick(2);
		press(AlertDialog.BUTTON_POSITIVE);
		click(R.id.START_GAME);
		assertLog("Cannot Start");
		assertFalse(log().contains("HAND #1"));
		assertMenu(1);
		assertEquals("$0", pot());
	}

	@Test
	public void bettingRoundsFromPreFlopToRiver() {
		openTable();
		click(R.id.START_GAME);
		assertTrue(table.findViewById(R.id.card2).isShown());
		click(R.id.START_BETTING);
		assertFalse(table.findViewById(R.id.card3).isShown());
		assertEquals("Isabella", text(table, R.id.sim_players_betting_name));
		// Shows the amount to call over the stack: seat 3, left of the big blind, owes 2 of 100.
		assertEquals("$2/$100", text(table, R.id.sim_players_betting_amount));
		click(R.id.BET5);
		assertEquals("$7/$100", text(table, R.id.sim_players_betting_amount));
		click(R.id.BET_CONFIRM);
		act(0, R.id.FOLD, 0);
		assertLog("Isabella : $7 (RAISE)");
		assertLog("Frank : $7 (CALL)");
		assertLog("Laura : FOLD");
		// The big blind had 2 in, so calling 7 adds 5; the pot is 7 + 7 + 1 + 7 = 22.
		assertLog("James : $5 (CALL)");
		assertLog("Flop (2/4)");
		assertEquals("$22", pot());
		assertMenu(2);

		click(R.id.START_BETTING);
		assertTrue(table.findViewById(R.id.card5).isShown());
		assertFalse(table.findViewById(R.id.card6).isShown());
		// Seat 2 checks, seat 3 bets 10, seat 0 owes 10 and BET20 makes a raise to 30, seat 2
		// folds and seat 3 calls 20: 22 + 10 + 30 + 20 = 82.
		act(0, R.id.BET10, R.id.BET20, R.id.FOLD, 0);
		assertLog("James : $0 (CHECK)");
		assertLog("Isabella : $10 (BET)");
		assertLog("Frank : $30 (RAISE)");
		assertLog("Isabella : $20 (CALL)");
		assertLog("Turn (3/4)");
		assertEquals("$82", pot());

		click(R.id.START_BETTING);
		act(0, 0);
		assertLog("River (4/4)");
		click(R.id.START_BETTING);
		assertTrue(table.findViewById(R.id.card7).isShown());
		act(0, 0);
		assertLog("Showdown");
		assertMenu(4);
		// Seats 0 and 3 each put in 7 + 30, leaving 63; the folded seats keep what they had in
		// front.
		assertEquals("$63 ($37),$63 ($37),$99 ($1) FOLD,$93 ($7) FOLD", chips());
	}

	@Test
	public void allInReturnsTheUncalledBet() {
		openTable();
		setChips(0, "40");
		click(R.id.START_GAME);
		click(R.id.START_BETTING);
		// 2 to call plus 100 is more than the stack, so seat 3 is all-in for 100 and seat 0 calls
		// with its 40.
		act(R.id.BET100, 0);
		assertLog("Isabella : ALL_IN $100");
		assertLog("Frank : ALL_IN $40");
		act(R.id.FOLD, R.id.FOLD);
		// Only 40 of seat 3's 100 is matched, so 60 goes back and the pot is 40 + 40 + 1 + 2 = 83.
		assertLog("Uncalled bet is returned to Isabella. (+$60)");
		assertEquals("$83", pot());
		click(R.id.START_BETTING);
		// Every seat still in is all-in, so the game skips to the winner menu.
		assertLog("No more bets can be made.");
		assertMenu(4);
	}

	@Test
	public void blindsAllInOnPostingActNoMore() {
		openTable();
		setChips(1, "1");
		setChips(2, "1");
		click(R.id.START_GAME);
		// Each blind covers only 1 chip, so posting puts both seats all-in.
		assertLog("Laura : ALL_IN $1");
		assertLog("James : ALL_IN $1");
		click(R.id.START_BETTING);
		act(0, 0);
		assertLog("Flop (2/4)");
		// Action opens past the all-in seats left of the dealer, and a raise comes back past them.
		click(R.id.START_BETTING);
		assertEquals("Isabella", text(table, R.id.sim_players_betting_name));
		act(R.id.BET10, R.id.BET20);
		// Seat 0's raise sends action back to seat 3, skipping both all-in seats, and no empty
		// all-in is logged.
		assertEquals("Isabella", text(table, R.id.sim_players_betting_name));
		assertFalse(log(), log().contains("ALL_IN $0"));
	}

	@Test
	public void loneBettorStillCallsAllInBlinds() {
		openTable();
		setChips(1, "1");
		setChips(2, "1");
		setChips(3, "0");
		click(R.id.START_GAME);
		click(R.id.START_BETTING);
		// Seat 3 has no chips and seats 1 and 2 are all-in, so only seat 0 acts.
		assertEquals("Frank", text(table, R.id.sim_players_betting_name));
		act(0);
		// Seat 0 calls 2, but the all-in blinds match only 1 of it, so 1 goes back.
		assertLog("Uncalled bet is returned to Frank. (+$1)");
		click(R.id.START_BETTING);
		assertLog("No more bets can be made.");
	}

	@Test
	public void foldToOnePaysThePotAndMovesTheDealer() {
		openTable();
		click(R.id.START_GAME);
		click(R.id.START_BETTING);
		act(R.id.FOLD, R.id.FOLD, R.id.FOLD);
		assertLog("All others folded! James is the winner! (+$3)");
		// Seat 2, the big blind, takes 1 + 2 = 3; the dealer then moves to seat 1, so seat 2 posts
		// the next small blind.
		assertEquals("$100,$99,$101,$100", chips());
		assertEquals("$0", pot());
		assertMenu(1);
		click(R.id.START_GAME);
		assertLog("James : $1 (Small Blind)");
	}

	@Test
	public void showdownPaysWinnersSidePotsAndSplits() {
		openTable();
		click(R.id.START_GAME);
		click(R.id.START_BETTING);
		// Seats 3 and 0 call 2, seat 1 folds and seat 2 checks, leaving a pot of 7 for three
		// players through three more rounds.
		act(0, 0, R.id.FOLD, 0);
		for (int round = 0; round < 3; round++) {
			click(R.id.START_BETTING);
			act(0, 0, 0);
		}
		click(R.id.SELECT_WINNER);
		press(AlertDialog.BUTTON_POSITIVE);
		// Confirming with no winner picked is refused and the winner menu stays.
		assertEquals("There should be at least one winner. If you want to cancel this match, press back button.", ShadowToast.getTextOfLatestToast());
		assertMenu(4);
		// Frank and Isabella split 7: the odd chip goes to the first winner left of the dealer,
		// past Laura, who folded, and James, who lost.
		click(R.id.SELECT_WINNER);
		pick(0, 2);
		press(AlertDialog.BUTTON_POSITIVE);
		assertLog("Winners : Frank, and Isabella(+$3)");
		assertLog("The remainder goes to Isabella. (+$1)");
		// Each winner gets 3 of 7, seat 3 gets the odd chip, and seats 1 and 2 lose the 1 and 2
		// they had in.
		assertEquals("$101,$99,$98,$102", chips());
		assertMenu(1);

		// Laura deals. Frank is all-in for 40, Laura for 99 and James for 98: the main pot of 122
		// is Frank's, the side pot of the rest is James's, and Laura's uncalled chip goes back.
		setChips(0, "40");
		click(R.id.START_GAME);
		click(R.id.START_BETTING);
		// Seat 0 goes all-in for 40, seat 1 for 99, seat 2 calls 97 more to be all-in for 98, and
		// seat 3 folds its 2.
		act(R.id.BET100, R.id.BET100, 0, R.id.FOLD);
		assertLog("Uncalled bet is returned to Laura. (+$1)");
		click(R.id.START_BETTING);
		click(R.id.SELECT_WINNER);
		pick(0);
		press(AlertDialog.BUTTON_POSITIVE);
		assertLog("Winner : Frank(+$122)");
		// After the main pot, a second dialog asks for each side pot's winners in turn.
		assertEquals("Select side-pot #1 winner(s) : ", shadowOf(dialog()).getTitle().toString());
		pick(1);
		press(AlertDialog.BUTTON_POSITIVE);
		assertLog("Side-pot #1 Winner : James(+$116)");
		// Seat 1 keeps only its returned chip, and seat 3 lost the big blind of 2.
		assertEquals("$122,$1,$116,$100", chips());
		click(R.id.START_GAME);
		// The dealer moves on to seat 2, so seat 3 posts the small blind.
		assertLog("Isabella : $1 (Small Blind)");
	}

	@Test
	public void leavingSavesAndYesRestoresMidHand() {
		openTable();
		click(R.id.START_GAME);
		click(R.id.START_BETTING);
		act(R.id.BET10);
		// Destroying the screen mid-hand stores the hand for the next open.
		controller.pause().stop().destroy();

		openTable();
		assertEquals("Previous data available", shadowOf(dialog()).getTitle().toString());
		press(AlertDialog.BUTTON_POSITIVE);
		assertLog("Loaded game data");
		assertLog("Resuming from Pre-flop (1/4).");
		// Answering yes brings back the betting menu with the pot of 1 + 2 + 12 and seat 0 owing
		// 12.
		assertEquals("$15", pot());
		assertMenu(3);
		assertEquals("Frank", text(table, R.id.sim_players_betting_name));
		assertEquals("$12/$100", text(table, R.id.sim_players_betting_amount));
		act(0);
		assertLog("Frank : $12 (CALL)");
	}

	@Test
	public void backMenuQuitsCancelsOrRestores() {
		openTable();
		table.onBackPressed();
		// No hand yet: no Restore.
		assertEquals(View.GONE, dialog().getButton(AlertDialog.BUTTON_NEUTRAL).getVisibility());
		press(AlertDialog.BUTTON_NEGATIVE);
		assertFalse(table.isFinishing());

		click(R.id.DEALER);
		// Seat 3 deals, so seat 0 posts the small blind and seat 2 bets first.
		pick(3);
		click(R.id.START_GAME);
		click(R.id.START_BETTING);
		act(R.id.BET50);
		table.onBackPressed();
		press(AlertDialog.BUTTON_NEUTRAL);
		assertLog("HAND CANCELED");
		// Canceling the hand gives every bet back and returns to the first menu.
		assertEquals("$100,$100,$100,$100", chips());
		assertEquals("$0", pot());
		assertMenu(1);
		click(R.id.START_GAME);
		assertLog("HAND #2");
		// A canceled hand does not move the dealer, so seat 0 posts the small blind again.
		assertTrue(log().split("HAND #2")[1].contains("Frank : $1 (Small Blind)"));

		table.onBackPressed();
		press(AlertDialog.BUTTON_POSITIVE);
		// Positive quits the table screen.
		assertTrue(table.isFinishing());
	}
}
