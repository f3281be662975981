/*
 * Plays a five-second thumbs-up and star animation, then replaces itself with RamCleaner. onCreate
 * looks up the views, builds the shared bounce interpolator, starts setUpThumbsUpAnim and
 * setUpStars, and posts the switch on a Handler. onDestroy clears that Handler. The bounce
 * interpolator must exist before setUpThumbsUpAnim runs, since that method reads the field.
 */
package com.norvozo.mguard.antivirus.boost.speed.master.supercleaner.View;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.norvozo.mguard.antivirus.boost.speed.master.supercleaner.Controller.MyBounceInterpolator;
import com.norvozo.mguard.antivirus.boost.speed.master.supercleaner.R;

import me.anwarshahriar.calligrapher.Calligrapher;

public class ThumbsUp extends AppCompatActivity {

    /**
     * Thumbs-up image and three star images, all looked up in onCreate before any animation uses
     * them.
     */
    private ImageView likeIV, s1 , s2 , s3 ;
    private MyBounceInterpolator bounceInterpolator;
    /**
     * Holds the one delayed switch to RamCleaner so onDestroy can cancel it.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Hides the support action bar when the theme supplies one; the null check covers themes
        // without it.
        if (getSupportActionBar()!=null)
            getSupportActionBar().hide();

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thumbs_up);

        Calligrapher calligrapher = new Calligrapher(this);
        calligrapher.setFont(this, "fonts/Roboto-Light.ttf", true);

        likeIV = findViewById(R.id.likeBtn);
        s1 = findViewById(R.id.s1);
        s2 = findViewById(R.id.s2);
        s3 = findViewById(R.id.s3);

        // bounce interpolator
        bounceInterpolator = new MyBounceInterpolator(0.25, 8);

        // Must stay after the interpolator line, because this method sets that field as the
        // rotation's interpolator.
        setUpThumbsUpAnim();

        setUpStars();


        // At 5000 ms the thumbs-up shrink (3200 to 5700 ms) and the star fades (up to 11500 ms) are
        // still running; the switch cuts them short.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                    // The push_up animations replace the default transition and are set right
                    // after startActivity; finish keeps back from returning here.
                    Intent goRam = new Intent(ThumbsUp.this,RamCleaner.class);
                    startActivity(goRam);
                    overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
                    finish();
            }
        },5000);
    }

    /**
     * Leaving before the 5000 ms are up cancels the switch to RamCleaner.
     */
    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void setUpThumbsUpAnim() {

        // Turns from 90 to 360 degrees about the centre over 2500 ms using the bounce
        // interpolator; fill-after holds the end angle until the shrink begins at 3200 ms.
        RotateAnimation rotate = new RotateAnimation(
                90, 360,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
        );
        rotate.setDuration(2500);
        rotate.setInterpolator(bounceInterpolator);
        rotate.setFillAfter(true);
        rotate.setFillEnabled(true);
        likeIV.startAnimation(rotate);

        ObjectAnimator likeFadeOut = ObjectAnimator.ofFloat(likeIV,
                View.ALPHA , 1f,0f);
        likeFadeOut.setDuration(2500);

        ObjectAnimator likeZoomOutX = ObjectAnimator.ofFloat(likeIV,
                View.SCALE_X , 1f,0f);
        likeZoomOutX.setInterpolator(new AccelerateDecelerateInterpolator());
        likeZoomOutX.setDuration(2500);

        ObjectAnimator likeZoomOutY = ObjectAnimator.ofFloat(likeIV,
                View.SCALE_Y , 1f,0f);
        likeZoomOutY.setInterpolator(new AccelerateDecelerateInterpolator());
        likeZoomOutY.setDuration(2500);

        // Fade and shrink run together after a 3200 ms delay, ending with the thumbs-up invisible
        // at zero scale.
        AnimatorSet wholeLikeAnimator = new AnimatorSet();
        wholeLikeAnimator.setStartDelay(3200);
        wholeLikeAnimator.playTogether(likeFadeOut,likeZoomOutX,likeZoomOutY);
        wholeLikeAnimator.start();
    }

    private void setUpStars() {

        // star 1
        ObjectAnimator s1FadeIn = ObjectAnimator.ofFloat(s1,
                View.ALPHA , 0f,1f);
        s1FadeIn.setDuration(4000);

        // Spins start immediately and last 2000 ms, outside the set and its delay; ending at 360
        // degrees equals no rotation, so removing the finished spin causes no jump.
        RotateAnimation s1Spin = new RotateAnimation(
                180, 360,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
        );
        s1Spin.setDuration(2000);
        s1Spin.setInterpolator(new LinearInterpolator());
        s1.startAnimation(s1Spin);

        ObjectAnimator s1FadeOut = ObjectAnimator.ofFloat(s1,
                View.ALPHA , 1f,0f);
        s1FadeOut.setDuration(4000);
        // Each fade-out starts as its fade-in ends, so the star fades in, then out.
        s1FadeOut.setStartDelay(4000);

        // star2
        ObjectAnimator s2FadeIn = ObjectAnimator.ofFloat(s2,
                View.ALPHA , 0f,1f);
        s2FadeIn.setDuration(5000);

        RotateAnimation s2Spin = new RotateAnimation(
                90, 360,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
        );
        s2Spin.setDuration(2000);
        s2Spin.setInterpolator(new LinearInterpolator());
        s2.startAnimation(s2Spin);

        ObjectAnimator s2FadeOut = ObjectAnimator.ofFloat(s2,
                View.ALPHA , 1f,0f);
        s2FadeOut.setDuration(5000);
        s2FadeOut.setStartDelay(5000);



        // star 3
        ObjectAnimator s3FadeIn = ObjectAnimator.ofFloat(s3,
                View.ALPHA , 0f,1f);
        s3FadeIn.setDuration(5500);

        RotateAnimation s3Spin = new RotateAnimation(
                0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
        );
        s3Spin.setDuration(2000);
        s3Spin.setInterpolator(new LinearInterpolator());
        s3.startAnimation(s3Spin);

        ObjectAnimator s3FadeOut = ObjectAnimator.ofFloat(s3,
                View.ALPHA , 1f,0f);
        s3FadeOut.setDuration(5500);
        s3FadeOut.setStartDelay(5500);


        // The 500 ms set delay shifts every star fade: star one peaks at 4500 ms and is fading out
        // by the 5000 ms switch, while stars two and three are still fading in.
        AnimatorSet wholeStars = new AnimatorSet();
        wholeStars.setStartDelay(500);
        wholeStars.playTogether(s1FadeIn,s1FadeOut,s2FadeIn,s2FadeOut,s3FadeIn,s3FadeOut);
        wholeStars.start();

    }
}
