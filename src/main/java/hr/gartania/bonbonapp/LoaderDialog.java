package hr.gartania.bonbonapp;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.h_2;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Loading overlay shown while a call runs. Result dialogs take it as their parent.
 */
public class LoaderDialog extends h_2 {

    @Override
    public View B0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        d2(false);
        // The window and panel backgrounds are transparent, so only the animation shows.
        W1().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view;
        view = inflater.inflate(hr.gartania.bonbonapp.R.layout.layout_loader, container, false);
        view.findViewById(hr.gartania.bonbonapp.R.id.loadingPanel).setBackground(new ColorDrawable(Color.TRANSPARENT));

        LottieAnimationView animationView = (LottieAnimationView) view.findViewById(hr.gartania.bonbonapp.R.id.animation_view);
        // Lottie reads this path from the app assets, so renaming or moving the file breaks the
        // loader.
        animationView.setAnimation("robot/robot_purple.json");
        animationView.k(true);
        animationView.l();

        return view;
    }
}
