/*
 * Hosts the number game: the Easy and Hard buttons record a difficulty flag and put a fresh
 * GameplayFragment into the game container. The flag is answered through hardgamecheck. When the
 * fragment reports a score through onEnteredScore, the activity writes the formatted result and
 * removes the fragment from the container.
 */
package yash.thenumbergame;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

/** Launcher screen: Easy and Hard start a new game; a right guess shows its count and ends it. */
public class MainActivity extends FragmentActivity
        implements GameplayFragment.Listener, View.OnClickListener {

    /**
     * This is set on every click before the new fragment is created, so each game sees the button
     * that started it; false means Easy.
     */
    boolean mHard = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.easy_button).setOnClickListener(this);
        findViewById(R.id.hard_button).setOnClickListener(this);
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        // The cast is unchecked, so every fragment attached to this activity must be a
        // GameplayFragment, or this throws ClassCastException.
        super.onAttachFragment(fragment);
        ((GameplayFragment) fragment).setListener(this);
    }

    @Override
    public void onClick(View view) {
        // Any clicked view other than hard_button counts as Easy.
        mHard = view.getId() == R.id.hard_button;
        // replace, not add: pressing a button during a game throws the current game away.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.game, new GameplayFragment()).commit();
    }

    @Override
    public void onEnteredScore(int score) {
        ((TextView) findViewById(R.id.result)).setText(getString(R.string.result, score));
        // This removes whatever fragment sits in the game container, which ends the game. The
        // result text stays until the next score overwrites it.
        getSupportFragmentManager().beginTransaction()
                .remove(getSupportFragmentManager().findFragmentById(R.id.game)).commit();
    }

    @Override
    public boolean hardgamecheck() {
        return mHard;
    }
}
