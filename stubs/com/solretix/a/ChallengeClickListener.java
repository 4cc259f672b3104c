/*
 * Stand-in for the click-listener interface of the 3-D Secure challenge SDK whose pieces are in
 * src/main/java/com/solretix/a.
 */
package com.solretix.a;

import android.view.View;

interface ChallengeClickListener {
    void onClick(View view);
}
