/*
 * Busy indicator shown while a package request runs: a dialog fragment with a transparent window
 * and panel that loops a Lottie animation from the app assets. Callers show it before starting a
 * request and then pass it on to a dialog as its parent or dismiss it when cancelling.
 */
package hr.gartania.bonbonapp;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatDialogFragment;

import com.airbnb.lottie.LottieAnimationView;

public class LoaderDialog extends AppCompatDialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not cancelable, so the back button or a tap outside cannot close it; only code dismisses
        // it.
        setCancelable(false);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view;
        view = inflater.inflate(hr.gartania.bonbonapp.R.layout.layout_loader, container, false);
        view.findViewById(hr.gartania.bonbonapp.R.id.loadingPanel).setBackground(new ColorDrawable(Color.TRANSPARENT));

        LottieAnimationView animationView = (LottieAnimationView) view.findViewById(hr.gartania.bonbonapp.R.id.animation_view);
        animationView.setAnimation("robot/robot_purple.json");
        animationView.loop(true);
        animationView.playAnimation();

        return view;
    }
}
