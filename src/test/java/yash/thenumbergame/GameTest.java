/*
 * These tests drive MainActivity under Robolectric by clicking buttons and reading TextViews. They
 * check the two difficulty ranges, the four-digit input limit, the guess history, range narrowing
 * and the end of a game. After a game starts, a test writes the fragment's rand directly to fix
 * the secret number.
 */
package yash.thenumbergame;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own freshly created
     * activity.
     */
    MainActivity activity = Robolectric.setupActivity(MainActivity.class);

    void tap(int... ids) {
        for (int id : ids) {
            activity.findViewById(id).performClick();
            // commit() only queues the fragment transaction, so idling the main looper after each
            // click applies it before the next click or assertion.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    GameplayFragment game() {
        // This returns null once a right guess has removed the fragment.
        return (GameplayFragment) activity.getSupportFragmentManager().findFragmentById(R.id.game);
    }

    @Test
    public void easyAndHardStartNewGames() {
        tap(R.id.easy_button);
        assertEquals("1 < x < 100", text(R.id.textViewalpha));
        // A secret from 1 to 99 fits inside the displayed exclusive bounds "1 < x < 100".
        assertTrue(game().rand >= 1 && game().rand <= 99);
        tap(R.id.hard_button);
        assertEquals("1 < x < 10000", text(R.id.textViewalpha));
        assertTrue(game().rand >= 1 && game().rand <= 9999);
    }

    @Test
    public void digitsAppendUpToFourAndClearResets() {
        // The fifth digit, 5, is dropped, which leaves "1234".
        tap(R.id.easy_button, R.id.digit_button_1, R.id.digit_button_2, R.id.digit_button_3,
                R.id.digit_button_4, R.id.digit_button_5);
        assertEquals("1234", text(R.id.score_input));
        tap(R.id.digit_button_clear);
        assertEquals("0", text(R.id.score_input));
    }

    @Test
    public void wrongGuessesFillHistoryAndNarrowOnlyWhenTighter() {
        tap(R.id.easy_button);
        game().rand = 50;
        // Pressing OK on an untouched input submits 0 as guess #1. tv1 shows the newest entry and
        // tv2 the one before it.
        tap(R.id.ok_score_button, R.id.digit_button_3, R.id.digit_button_0, R.id.ok_score_button);
        assertEquals("Guess #2: 30\nToo Low!", text(R.id.tv1));
        assertEquals("Guess #1: 0\nToo Low!", text(R.id.tv2));
        assertEquals("0", text(R.id.score_input));
        tap(R.id.digit_button_7, R.id.digit_button_0, R.id.ok_score_button);
        assertEquals("Guess #3: 70\nToo High!", text(R.id.tv1));
        assertEquals("30 < x < 70", text(R.id.textViewalpha));
        // Neither guess tightens the bounds: 2 is low but under 30, and 80 is high but over 70.
        tap(R.id.digit_button_2, R.id.ok_score_button, R.id.digit_button_8, R.id.digit_button_0,
                R.id.ok_score_button);
        assertEquals("30 < x < 70", text(R.id.textViewalpha));
    }

    @Test
    public void rightGuessReportsCountAndEndsGame() {
        tap(R.id.easy_button);
        game().rand = 50;
        // The guesses 9 and then 50 make 2 guesses, so the count reported is 2.
        tap(R.id.digit_button_9, R.id.ok_score_button, R.id.digit_button_5, R.id.digit_button_0,
                R.id.ok_score_button);
        assertEquals("You got it in 2 guesses!", text(R.id.result));
        assertNull(game());
    }
}
