/*
 * Checks that a sheep and a templar, made once the headless game has started, begin at 65 and 100
 * HP, and that a templar moves at 1.14.
 */
package aoc.kingdoms.lukasz;

import static org.junit.jupiter.api.Assertions.assertEquals;

import aoc.kingdoms.lukasz.units.Unit;
import aoc.kingdoms.lukasz.units.Unit_Sheep;
import aoc.kingdoms.lukasz.units.Unit_Templar;

import org.junit.jupiter.api.Test;

class UnitsTest {

	@Test
	void unitsOfBothTypesStartAtTheirTypesFullHealth() {
		HeadlessGame.start();
		Unit sheep = new Unit_Sheep(10, 20);
		Unit templar = new Unit_Templar(30, 40);
		assertEquals(65, sheep.getHP());
		assertEquals(100, templar.getHP());
		assertEquals(1.14f, templar.getSpeed(), 0.0001f);
	}
}
