/*
 * Runs a number picker. onCreate reads optional bounds and a starting value from the extras, and
 * the minus, plus and done buttons get listeners built around this activity. setMinusRepeating and
 * setPlusRepeating start or stop the two DelayedRunner repeaters, each wrapping a runnable built
 * on this activity. They also reset the matching press counter, which the static accessors read
 * and advance. Every value change goes through setNumber, which clamps to any bounds and redraws
 * the number text.
 */
package com.brisatra.slidefx.project.activities;

import android.os.Bundle;
import android.widget.TextView;

import com.brisatra.slidefx.R;

import unnamed.DelayedRunner;
import unnamed.PickNumberConfirmListener;
import unnamed.PickNumberDecrementRunnable;
import unnamed.PickNumberDecrementTouchListener;
import unnamed.PickNumberIncrementRunnable;
import unnamed.PickNumberIncrementTouchListener;
import unnamed.TouchDismissActivity;

/**
 * Number picker dialog. The title, optional bounds and initial value come from the
 * "brisatra.pickNumberDialog.*" extras.
 */
public class PickNumberDialogActivity extends TouchDismissActivity {

    /**
     * There is one repeater and one counter per direction. Each counter goes back to 0 whenever
     * its repeating is switched on or off.
     */
    private DelayedRunner minusRepeater, plusRepeater;
    private int minusCount, plusCount;

    public int number;
    /**
     * from and to only bound the number while hasFrom or hasTo is set, so a bound of 0 is kept
     * apart from having no bound.
     */
    private int from;
    private boolean hasFrom;
    private int to;
    private boolean hasTo;

    private TextView numberText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.slidefx_project_dialog_pick_number);

        number = 0;

        hasFrom = false;
        from = 0;

        hasTo = false;
        to = 0;

        minusCount = 0;
        plusCount = 0;

        this.minusRepeater = new DelayedRunner(new PickNumberDecrementRunnable(this));

        this.plusRepeater = new DelayedRunner(new PickNumberIncrementRunnable(this));

        this.numberText = (TextView) this.findViewById(R.id.wSlidefxProjectDialogPickNumberNumberText);

        Bundle extras = getIntent().getExtras();

        // Without extras, the number starts at 0 with no bounds.
        if (null != extras) {
            if (extras.containsKey("brisatra.pickNumberDialog.title")) {
                CharSequence text = extras.getString("brisatra.pickNumberDialog.title");
                TextView title = (TextView) this.findViewById(R.id.wSlidefxProjectDialogPickNumberTitleText);
                title.setText(text);
            }

            this.hasFrom = extras.containsKey("brisatra.pickNumberDialog.from");
            this.from = this.hasFrom ? extras.getInt("brisatra.pickNumberDialog.from") : 0;

            this.hasTo = extras.containsKey("brisatra.pickNumberDialog.to");
            this.to = this.hasTo ? extras.getInt("brisatra.pickNumberDialog.to") : 0;

            // A given starting number is clamped at once. Without one, the number starts at the
            // lower bound if there is one, otherwise at 0.
            if (extras.containsKey("brisatra.pickNumberDialog.number")) {
                this.number = extras.getInt("brisatra.pickNumberDialog.number", 0);
                this.number = this.clampNumber(this.number);
            }
            else {
                this.number = this.hasFrom ? this.from : 0;
            }
        }

        // Setup the button listeners.
        this.findViewById(R.id.wSlidefxProjectDialogPickNumberMinusButton).setOnTouchListener(new PickNumberDecrementTouchListener(this));
        this.findViewById(R.id.wSlidefxProjectDialogPickNumberPlusButton).setOnTouchListener(new PickNumberIncrementTouchListener(this));
        this.findViewById(R.id.wSlidefxProjectDialogPickNumberDoneButton).setOnClickListener(new PickNumberConfirmListener(this));

        // Draws the starting value into numberText. With inc false the value is taken as absolute
        // and clamped again.
        this.setNumber(this.number, false);
    }

    @Override
    public void onPause() {
        super.onPause();

        // cancel is called only when the pause does not come from the activity already finishing.
        if (!this.isFinishing()) {
            this.cancel();
        }
    }

    public final void setNumber(int value, boolean inc) {
        // With inc true, value is a delta: when number is 4, setNumber(-1, true) gives 3 before
        // clamping.
        int changeValue = inc ? value + this.number : value;
        this.number = this.clampNumber(changeValue);

        this.numberText.setText(Integer.toString(this.number));
    }

    public final void setMinusRepeating(boolean enable) {
        this.minusCount = 0;

        if (enable) {
            this.minusRepeater.start();
        }
        else {
            this.minusRepeater.stop();
        }
    }

    public static int getMinusCount(PickNumberDialogActivity self) {
        return self.minusCount;
    }

    public static int nextMinusCount(PickNumberDialogActivity self) {
        // Post-increment, so the first call after a reset returns 0 and leaves the count at 1.
        return self.minusCount++;
    }

    public final void setPlusRepeating(boolean enable) {
        this.plusCount = 0;

        if (enable) {
            this.plusRepeater.start();
        }
        else {
            this.plusRepeater.stop();
        }
    }

    public static int getPlusCount(PickNumberDialogActivity self) {
        return self.plusCount;
    }

    public static int nextPlusCount(PickNumberDialogActivity self) {
        // Same post-increment as nextMinusCount, applied to the plus counter.
        return self.plusCount++;
    }

    private int clampNumber(int value) {
        // The lower bound is applied first, then the upper. With from 1 and to 10, -3 becomes 1
        // and 15 becomes 10. If from exceeds to, the upper bound is applied last and decides the
        // result: from 5 and to 3 turn 4 into 3.
        value = (this.hasFrom && from >= value) ? from : value;
        value = (this.hasTo && to <= value) ? to : value;
        return value;
    }
}
