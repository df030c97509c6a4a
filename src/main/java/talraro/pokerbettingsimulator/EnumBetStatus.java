package talraro.pokerbettingsimulator;

/**
 * Bet state of an ActivePlayer. The in-game list labels FOLD and ALL_IN.
 */
public enum EnumBetStatus {
	NOT_YET,  // 在此注池尚未按鈕
	HAS_BET,  // 已下注（包含過牌）
	FOLD,     // 已棄牌
	ALL_IN    // All in （爆了或負值）
}
