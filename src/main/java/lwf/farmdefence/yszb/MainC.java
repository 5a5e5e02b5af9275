/*
 * Static holder for the current player, which registration sets.
 */
package lwf.farmdefence.yszb;

import lwf.farmdefence.Player;

public class MainC {

	public static Player m_player;// 当前玩家
}
