/*
 * Stand-in for com.microblink.fragment.RecognizerRunnerFragment of the Microblink BlinkInput SDK
 * (used by the first commit's FieldByFieldScanActivity): a fragment holding the stand-in
 * RecognizerRunnerView, which never scans. No licence key is ever accepted, so on start it reports
 * the refusal to the overlay of its host activity, as the SDK joins them.
 */
package com.microblink.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.microblink.fragment.overlay.ScanningOverlay;
import com.microblink.recognition.InvalidLicenceKeyException;
import com.microblink.view.recognition.RecognizerRunnerView;

public class RecognizerRunnerFragment extends Fragment {

    /**
     * Implemented by the activity that hosts the fragment.
     */
    public interface ScanningOverlayBinder {
        ScanningOverlay getScanningOverlay();
    }

    private RecognizerRunnerView recognizerRunnerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        recognizerRunnerView = new RecognizerRunnerView(getActivity());
        return recognizerRunnerView;
    }

    public RecognizerRunnerView getRecognizerRunnerView() {
        return recognizerRunnerView;
    }

    @Override
    public void onStart() {
        super.onStart();
        ((ScanningOverlayBinder) getActivity()).getScanningOverlay().onRecognizerError(new InvalidLicenceKeyException());
    }
}
