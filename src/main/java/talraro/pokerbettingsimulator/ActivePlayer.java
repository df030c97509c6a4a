/*
 * Holds one seated player's state for a single game: a copy of the name and color, the index back
 * into the players array, remaining chips, role, bet status, and the chips committed to the
 * current and all joined pots. The fields are public, and other classes, such as the in-game list
 * adapter, read and write them directly.
 */
package talraro.pokerbettingsimulator;

public class ActivePlayer {
	public String name;                                              // 玩家名称 - players[].name
	public int color;                                                // 玩家顏色 - players[].color
	public int playerNumber;                                         // 玩家編號 - players[]所存放的編號
	public int chip;                                                 // 玩家剩餘籌碼
	/**
	 * An int field starts at 0, which matches none of DEALER, SB or BB, so a player with no role
	 * set compares unequal to all three.
	 */
	public int role;                                                 // 玩家在此局遊戲的角色
	static final int DEALER = 1;                                     //     -> 莊
	static final int SB = 2;                                         //     -> 小盲
	static final int BB = 3;                                         //     -> 大盲
	public EnumBetStatus betStatus;                                  // 玩家當前的下注狀態
	public int currentPotBet;									     // 當前注池的下注籌碼數目
	public int matchPotBet;                                          // 已參加的注池的累計籌碼數目
}
