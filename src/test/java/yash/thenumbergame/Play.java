/*
 * Plays the real activity from a console under Robolectric: each line of standard input is matched
 * against view texts and every matching view is clicked. After each line it prints the non-empty
 * watched texts and then "--", and it stops at end of input.
 */
package yash.thenumbergame;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start: plays MainActivity from a terminal, one button label a line on standard input. */
@RunWith(RobolectricTestRunner.class)
public class Play {

    @Test
    public void play() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        // The first row holds fixed activity views; the second holds the fragment's guess-history
        // ids.
        int[][] shown = { { R.id.result, R.id.textViewalpha, R.id.score_input },
                GameplayFragment.MY_GUESSES };
        for (String line; (line = in.readLine()) != null; ) {
            ArrayList<View> found = new ArrayList<>();
            // This searches the whole decor view, so it finds labels in both the activity and the
            // fragment; a line matching several views clicks each one.
            activity.getWindow().getDecorView()
                    .findViewsWithText(found, line.trim(), View.FIND_VIEWS_WITH_TEXT);
            for (View v : found) {
                v.performClick();
            }
            // Idling once after all the clicks applies any queued fragment transactions before the
            // texts are read.
            shadowOf(Looper.getMainLooper()).idle();
            for (int[] ids : shown) {
                for (int id : ids) {
                    TextView t = activity.findViewById(id);
                    // This skips ids with no view in the current hierarchy and empty texts.
                    // Newlines become spaces so each view prints on one line.
                    if (t != null && t.length() > 0) {
                        System.out.println(t.getText().toString().replace('\n', ' '));
                    }
                }
            }
            System.out.println("--");
        }
    }
}
