/*
 * Runs one number-guessing round. onCreateView picks a hidden number, wires the keypad and the ten
 * history rows, and shows the open range. Digit buttons build a typed number shown in the
 * activity's score field. OK compares that number with the hidden one: a miss adds a Too Low or
 * Too High line to the history and narrows the shown bounds, and a hit reports the guess count to
 * the Listener. setListener must be called before the view is created, because onCreateView asks
 * the listener whether the game is hard.
 */
package yash.thenumbergame;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.util.Random;

public class GameplayFragment extends Fragment implements View.OnClickListener {

    /**
     * Row ids in display order, where index 0 shows the newest guess; MY_STORAGE is filled from
     * these at the same indexes.
     */
    static int[] MY_GUESSES = { R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4, R.id.tv5,
            R.id.tv6, R.id.tv7, R.id.tv8, R.id.tv9, R.id.tv10 };
    TextView[] MY_STORAGE = new TextView[10];
    static int[] MY_BUTTONS = {R.id.digit_button_0, R.id.digit_button_1, R.id.digit_button_2,
            R.id.digit_button_3,R.id.digit_button_4, R.id.digit_button_5,
            R.id.digit_button_6, R.id.digit_button_7,R.id.digit_button_8,
            R.id.digit_button_9, R.id.digit_button_clear,R.id.ok_score_button };

    int mRequestedScore = 0;
    TextView scoreInput;
    TextView guess;
    int rand;
    /**
     * Number of the guess being entered; it starts at 1 and goes back to 1 after a correct guess.
     */
    int count  =  1;
    int max, min;
    Listener mListener = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRequestedScore = 0;
        boolean hard = mListener.hardgamecheck();
        Random r = new Random();
        int Low = 1;
        int High = 100;
        min = 1;
        max = 100;
        if(hard){
            High = 10000;
            max = 10000;
        }
        // nextInt(High-Low) returns 0 to High-Low-1, so the target is 1 to 99 normally and 1 to
        // 9999 in hard mode.
        rand = r.nextInt(High-Low) + Low;

        View v =  inflater.inflate(R.layout.fragment_gameplay, container, false);
        guess = v.findViewById(R.id.textViewalpha);
        guess.setText(min+" < x < "+max);

        for (int i : MY_BUTTONS) {
            v.findViewById(i).setOnClickListener(this);
        }

        for (int j = 0; j < 10; j++) {
            MY_STORAGE[j] = v.findViewById(MY_GUESSES[j]);
        }
        return v;
    }

    public void setListener(Listener l) {
        mListener = l;
    }

    @Override
    public void onStart() {
        super.onStart();
        updateUi();
    }

    void updateUi() {
        if (getActivity() != null) {
            // Looked up in the activity rather than in this fragment's view; the OK branch also
            // writes to this cached field.
            scoreInput = getActivity().findViewById(R.id.score_input);
            if (scoreInput != null) {
                scoreInput.setText(Integer.toString(mRequestedScore));
            }
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.digit_button_0:
            case R.id.digit_button_1:
            case R.id.digit_button_2:
            case R.id.digit_button_3:
            case R.id.digit_button_4:
            case R.id.digit_button_5:
            case R.id.digit_button_6:
            case R.id.digit_button_7:
            case R.id.digit_button_8:
            case R.id.digit_button_9:
                int x = Integer.parseInt(((Button) view).getText().toString().trim());

                // Digits are appended only while the value is below 1000, which caps input at four
                // digits: 999 then 9 gives 9999, and later digits are ignored.
                if (mRequestedScore < 1000) {
                    mRequestedScore *= 10;
                    mRequestedScore += x ;

                    updateUi();
                }
                break;
            case R.id.digit_button_clear:
                mRequestedScore = 0;
                updateUi();
                break;
            case R.id.ok_score_button:
                if(mRequestedScore==rand){
                    mListener.onEnteredScore(count);
                    count = 1;
                }
                else{

                    // Shift the guess history down by one row
                    for(int k=9;k>0;k--){
                        // Walks from the bottom up so that each row is copied before it is
                        // overwritten; the text in row 9 is discarded.
                        MY_STORAGE[k].setText(MY_STORAGE[k-1].getText().toString());

                    }


                    if(mRequestedScore<rand){
                        MY_STORAGE[0].setText("Guess #"+count+": "+Integer.toString(mRequestedScore)+"\nToo Low!");
                        // Bounds only tighten: a low guess of 40 raises min from 25 to 40, but a
                        // later low guess of 30 leaves it at 40.
                        if(mRequestedScore>min) {
                            min = mRequestedScore;
                            guess.setText(min+" < x < "+max);
                        }

                    }
                    else{
                        MY_STORAGE[0].setText("Guess #"+count+": "+Integer.toString(mRequestedScore)+"\nToo High!");
                        if(mRequestedScore<max) {
                            max = mRequestedScore;
                            guess.setText(min+" < x < "+max);
                        }

                    }

                    count += 1;
                    mRequestedScore = 0;
                    scoreInput.setText(Integer.toString(mRequestedScore));


                }
                break;
            default:
                break;
        }
    }

    /**
     * The host implements this: hardgamecheck picks the range, and onEnteredScore receives the
     * number of guesses taken, including the correct one.
     */
    public interface Listener {
        void onEnteredScore(int score);
        boolean hardgamecheck();
    }
}
