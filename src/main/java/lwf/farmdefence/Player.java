/*
 * Holds one player's registration values; money is static, so each constructor call overwrites the
 * single coin balance shared by every Player, which purchases add to.
 */
package lwf.farmdefence;

public class Player {

	public static int money;// 金币

	public String name;
	public String pass;
	public int difficulty;
	public int health;
	public int timeBetweenLevels;

	public Player(String name, String pass, int difficulty, int health,
			int money, int timeBetweenLevels) {
		this.name = name;
		this.pass = pass;
		this.difficulty = difficulty;
		this.health = health;
		Player.money = money;
		this.timeBetweenLevels = timeBetweenLevels;
	}
}
