/*
 * Shows one randomly chosen image for the body part named by the launching intent's "type" extra,
 * while the image slides up and down without end. onCreate draws a number from 0 to 9, starts the
 * animation, and then uses the type and the number together to pick one of ten drawables for that
 * part. The type must be lefthand, righthand, chest, skull, leftfoot or rightfoot; any other value
 * leaves the image the layout defines.
 */
package com.obvenix.xrayscanner;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import java.util.Random;

public class XS_Photo_Activity extends AppCompatActivity {
    /**
     * Kept as a field, but configured and attached only inside startSlideAnimation.
     */
    private Animation mSlideAnimation;
    String value;
    ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_);
        // Requires the starting intent to carry extras with a "type" string; each of the six
        // accepted values below selects a family of drawables.
        value = getIntent().getExtras().getString("type");
        // Must be found before startSlideAnimation, which attaches the animation to this view.
        imageView = findViewById(R.id.lefthand);
        Random random = new Random();

        // nextInt(10) returns 0 through 9 inclusive, one value per drawable in each family.
        int randomNumber = random.nextInt(10);
        Log.e("random", String.valueOf(randomNumber));
        // The animation and the image choice act on the same view, so setting the drawable
        // afterwards does not interrupt the animation.
        startSlideAnimation();
        // For the left hand the index is shifted: value n picks lh_(n-1) and 0 wraps to lh_9, so 4
        // shows lh_3.
        if (value.equals("lefthand")) {
            // These are separate ifs rather than else-if, so all ten tests run, but randomNumber
            // is fixed and at most one of them matches.
            if (randomNumber == 1) {
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.lh_0));
            }
            if (randomNumber == 2) {
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.lh_1));
            }
            if (randomNumber == 3) {
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.lh_2));
            }
            if (randomNumber == 4) {
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.lh_3));
            }
            if (randomNumber == 5) {
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.lh_4));
            }
            if (randomNumber == 6) {
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.lh_5));
            }
            if (randomNumber == 7) {
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.lh_6));
            }
            if (randomNumber == 8) {
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.lh_7));
            }
            if (randomNumber == 9) {
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.lh_8));
            }
            // Zero is the wrap-around case and takes the last left-hand drawable.
            if (randomNumber == 0) {
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.lh_9));
            }
        }
        // The right hand maps value n directly to rh_n, so 7 shows rh_7.
        if (value.equals("righthand")) {
            if (randomNumber == 0) {
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.rh_0));
            }
            if (randomNumber == 1) {
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.rh_1));
            }
            if (randomNumber == 2) {
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.rh_2));
            }
            if (randomNumber == 3) {
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.rh_3));
            }
            if (randomNumber == 4) {
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.rh_4));
            }
            if (randomNumber == 5) {
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.rh_5));
            }
            if (randomNumber == 6) {
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.rh_6));
            }
            if (randomNumber == 7) {
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.rh_7));
            }
            if (randomNumber == 8) {
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.rh_8));
            }
            if (randomNumber == 9) {
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.rh_9));
            }
        }
        // Chest uses the direct mapping to c_0 through c_9.
        if (value.equals("chest")) {
            if (randomNumber == 0) {
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.c_0));
            }
            if (randomNumber == 1) {
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.c_1));
            }
            if (randomNumber == 2) {
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.c_2));
            }
            if (randomNumber == 3) {
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.c_3));
            }
            if (randomNumber == 4) {
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.c_4));
            }
            if (randomNumber == 5) {
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.c_5));
            }
            if (randomNumber == 6) {
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.c_6));
            }
            if (randomNumber == 7) {
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.c_7));
            }
            if (randomNumber == 8) {
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.c_8));
            }
            if (randomNumber == 9) {
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.c_9));
            }
        }
        // Skull uses the direct mapping to skull_0 through skull_9.
        if (value.equals("skull")) {
            if (randomNumber == 0) {
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.skull_0));
            }
            if (randomNumber == 1) {
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.skull_1));
            }
            if (randomNumber == 2) {
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.skull_2));
            }
            if (randomNumber == 3) {
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.skull_3));
            }
            if (randomNumber == 4) {
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.skull_4));
            }
            if (randomNumber == 5) {
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.skull_5));
            }
            if (randomNumber == 6) {
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.skull_6));
            }
            if (randomNumber == 7) {
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.skull_7));
            }
            if (randomNumber == 8) {
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.skull_8));
            }
            if (randomNumber == 9) {
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.skull_9));
            }
        }
        // Left foot uses the direct mapping to lf_0 through lf_9.
        if (value.equals("leftfoot")) {
            if (randomNumber == 0) {
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.lf_0));
            }
            if (randomNumber == 1) {
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.lf_1));
            }
            if (randomNumber == 2) {
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.lf_2));
            }
            if (randomNumber == 3) {
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.lf_3));
            }
            if (randomNumber == 4) {
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.lf_4));
            }
            if (randomNumber == 5) {
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.lf_5));
            }
            if (randomNumber == 6) {
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.lf_6));
            }
            if (randomNumber == 7) {
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.lf_7));
            }
            if (randomNumber == 8) {
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.lf_8));
            }
            if (randomNumber == 9) {
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.lf_9));
            }
        }
        // Right foot uses the direct mapping to rf_0 through rf_9; because the six type checks are
        // also separate ifs, a value that matches none of them sets no drawable.
        if (value.equals("rightfoot")) {
            if (randomNumber == 0) {
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.rf_0));
            }
            if (randomNumber == 1) {
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.rf_1));
            }
            if (randomNumber == 2) {
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.rf_2));
            }
            if (randomNumber == 3) {
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.rf_3));
            }
            if (randomNumber == 4) {
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.rf_4));
            }
            if (randomNumber == 5) {
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.rf_5));
            }
            if (randomNumber == 6) {
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.rf_6));
            }
            if (randomNumber == 7) {
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.rf_7));
            }
            if (randomNumber == 8) {
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.rf_8));
            }
            if (randomNumber == 9) {
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.rf_9));
            }
        }
    }

    /**
     * Builds an endless vertical slide for imageView and makes the view visible.
     */
    private void startSlideAnimation() {

        // X stays at 0 while Y moves from -100 to 100 pixels relative to the view's position, a
        // 200-pixel sweep.
        mSlideAnimation = new TranslateAnimation(0, 0, -100, 100);
        // Each sweep takes 1000 ms; with REVERSE repeat mode the next sweep runs back from 100 to
        // -100, so a full up-and-down cycle lasts 2000 ms.
        mSlideAnimation.setDuration(1000);
        // Keeps the final transform applied if the animation ever ends, though INFINITE repeats
        // keep it running while the view is shown.
        mSlideAnimation.setFillAfter(true);
        mSlideAnimation.setRepeatCount(Animation.INFINITE);
        mSlideAnimation.setRepeatMode(Animation.REVERSE);
        // setAnimation attaches it so it runs once the view is drawn.
        imageView.setAnimation(mSlideAnimation);
        // Ensures the view is shown whatever visibility the layout gave it.
        imageView.setVisibility(View.VISIBLE);
        // The listener's callbacks are empty and take no part in the animation's behavior.
        mSlideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {


            }

            @Override
            public void onAnimationEnd(Animation animation) {


            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }
}
