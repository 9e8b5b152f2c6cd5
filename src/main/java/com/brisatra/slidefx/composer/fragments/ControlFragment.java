/*
 * A fragment that builds the composer control panel and keeps handles to its views. onAttach
 * creates a Handler whose messages go to a ControlFragmentHandler given this fragment.
 * onCreateView inflates the layout and stores its three frames, four button containers, status
 * texts and progress bar in public fields, and attaches a listener to each of the four image
 * buttons. The progress texts and bar start hidden and the mode text starts empty, and inflated
 * turns true only once every field is filled.
 */
package com.brisatra.slidefx.composer.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brisatra.slidefx.R;

import unnamed.ControlActions;
import unnamed.ControlFragmentHandler;
import unnamed.ControlPauseClickListener;
import unnamed.ControlResumeClickListener;
import unnamed.ControlStartClickListener;
import unnamed.ControlStopClickListener;
import unnamed.ViewFragment;

/**
 * Suppresses deprecation warnings because onAttach(Activity) is the deprecated form of the
 * callback.
 */
@SuppressWarnings("deprecation")
public class ControlFragment extends unnamed.ViewFragment {

    /**
     * Null until onAttach runs.
     */
    public Handler handler;
    public ControlActions control;

    /**
     * Stays false until the end of onCreateView, so a true value means every view field below has
     * been assigned.
     */
    public boolean inflated;
    public View initFrame;
    public View controlFrame;
    public View doneFrame;
    public View continueView;
    public View pauseView;
    public View stopView;
    public View backgroundView;
    public TextView messageText;
    public TextView progressText;
    public TextView modeText;
    public TextView progress1Text;
    public TextView static1Text;
    public ProgressBar progressBar;

    /**
     * Static accessor that returns the control field of the given fragment as it currently stands.
     */
    public static ControlActions getControl(ControlFragment fragment) {
        return fragment.control;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // The one-argument Handler uses the Looper of the thread that runs onAttach, so queued
        // messages are handled on that thread.
        handler = new Handler(new ControlFragmentHandler(this));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // attachToRoot is false: the container only supplies layout parameters, and the returned
        // view is attached by the fragment system.
        View result = inflater.inflate(R.layout.slidefx_composer_control_body, container, false);

        initFrame = result.findViewById(R.id.wSlidefxComposerControlFragmentInitFrame);
        controlFrame = result.findViewById(R.id.wSlidefxComposerControlFragmentControlFrame);
        doneFrame = result.findViewById(R.id.wSlidefxComposerControlFragmentDoneFrame);

        // Each button row keeps its container in a field and gives its ImageButton a listener
        // built with this fragment. The pairing is continue with ControlStartClickListener, pause
        // with ControlStopClickListener, stop with ControlPauseClickListener, and background with
        // ControlResumeClickListener.
        continueView = result.findViewById(R.id.wSlidefxComposerControlFragmentFrameProgressContinueView);
        ((ImageButton)result.findViewById(R.id.wSlidefxComposerControlFragmentFrameProgressContinueButton)).setOnClickListener(new ControlStartClickListener(this));
        pauseView = result.findViewById(R.id.wSlidefxComposerControlFragmentFrameProgressPauseView);
        ((ImageButton)result.findViewById(R.id.wSlidefxComposerControlFragmentFrameProgressPauseButton)).setOnClickListener(new ControlStopClickListener(this));
        stopView = result.findViewById(R.id.wSlidefxComposerControlFragmentFrameProgressStopView);
        ((ImageButton)result.findViewById(R.id.wSlidefxComposerControlFragmentFrameProgressStopButton)).setOnClickListener(new ControlPauseClickListener(this));
        backgroundView = result.findViewById(R.id.wSlidefxComposerControlFragmentFrameProgressBackgroundView);
        ((ImageButton)result.findViewById(R.id.wSlidefxComposerControlFragmentFrameProgressBackgroundButton)).setOnClickListener(new ControlResumeClickListener(this));

        messageText = (TextView)result.findViewById(R.id.wSlidefxComposerControlFragmentControlFrameMessageText);
        progressText = (TextView)result.findViewById(R.id.wSlidefxComposerControlFragmentControlFrameProgressText);
        // INVISIBLE rather than GONE, so hidden texts still take up their space in the layout.
        progressText.setVisibility(View.INVISIBLE);
        modeText = (TextView)result.findViewById(R.id.wSlidefxComposerControlFragmentControlFrameModeText);
        modeText.setText("");
        progress1Text = (TextView)result.findViewById(R.id.wSlidefxComposerControlFragmentControlFrameProgress1Text);
        progress1Text.setVisibility(View.INVISIBLE);
        static1Text = (TextView)result.findViewById(R.id.wSlidefxComposerControlFragmentControlFrameStatic1Text);
        static1Text.setVisibility(View.INVISIBLE);

        progressBar = (ProgressBar)result.findViewById(R.id.wSlidefxComposerControlFragmentControlFrameProgressBar);
        // With a maximum of 100000, each unit of progress is 0.001 percent of the full bar.
        progressBar.setMax(100000);
        progressBar.setProgress(0);
        progressBar.setVisibility(View.INVISIBLE);

        // Set last, after every findViewById, so anything that checks inflated finds the fields
        // populated.
        inflated = true;

        return result;
    }
}
