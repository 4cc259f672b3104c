/*
 * Stand-in for the action (submit) button of the 3-D Secure challenge SDK whose pieces are in
 * src/main/java/com/solretix/a: a plain Button.
 */
package com.solretix.a;

import android.content.Context;
import android.widget.Button;

public class ChallengeActionButton extends Button {

    public ChallengeActionButton(Context context) {
        super(context);
    }
}
