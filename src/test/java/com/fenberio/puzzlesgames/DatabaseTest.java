/*
 * Checks the database's first-open seeding and that each setter changes only the row or column it
 * names, using Robolectric's application context.
 */
package com.fenberio.puzzlesgames;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest
{
	private myDatabase db;

	@Before
	public void openFreshDatabase()
	{
		// Robolectric gives each test a fresh application, so every test starts from the
		// first-open state.
		db = new myDatabase(RuntimeEnvironment.getApplication());
	}

	@Test
	public void firstOpenSeedsFortyLevelsWithOnlyTheFirstUnlocked()
	{
		// Seeding: 40 level rows with only level 1 unlocked, sound on, last and last played level
		// 1, score 0.
		assertEquals(40, db.countOfLevels());
		assertEquals("true", db.isLevelUnLocked(1));
		for (int level = 2; level <= 40; level++)
		{
			assertEquals("level " + level, "false", db.isLevelUnLocked(level));
		}
		assertEquals("true", db.isSoundTurn(1));
		assertEquals(1, db.lastLevelIs(1));
		assertEquals(1, db.lastLevelPlayIs(1));
		assertEquals(0, db.totalScoreIs(1));
	}

	@Test
	public void levelAndSoundSettersChangeOnlyTheirRow()
	{
		// Setters return the number of rows changed: 1 for level 5, 0 for level 41, which adds no
		// row.
		assertEquals(1, db.unLockLevel(5));
		assertEquals("true", db.isLevelUnLocked(5));
		assertEquals("false", db.isLevelUnLocked(4));
		assertEquals("false", db.isLevelUnLocked(6));
		assertEquals(0, db.unLockLevel(41));
		assertEquals(40, db.countOfLevels());

		assertEquals(1, db.soundTornOff(1));
		assertEquals("false", db.isSoundTurn(1));
		// Only sound row 1 exists, so writing row 2 changes nothing.
		assertEquals(0, db.soundTornOn(2));
		assertEquals("false", db.isSoundTurn(1));
		assertEquals(1, db.soundTornOn(1));
		assertEquals("true", db.isSoundTurn(1));
	}

	@Test
	public void scoreSettersWriteTheirOwnColumnOfTheOneScoreRow()
	{
		// Each writes one column of score row 1 and returns 1.
		assertEquals(1, db.putLastLevel(7));
		assertEquals(1, db.putLastPlayLevel(6));
		assertEquals(1, db.putTotalScore(250));

		assertEquals(7, db.lastLevelIs(1));
		assertEquals(6, db.lastLevelPlayIs(1));
		assertEquals(250, db.totalScoreIs(1));
	}
}
