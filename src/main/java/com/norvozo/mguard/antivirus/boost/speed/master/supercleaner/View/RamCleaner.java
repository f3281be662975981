/*
 * Plays a fixed, timed completion sequence when the activity is created, then offers links to two
 * other screens. onCreate starts the thumbs-up and star animations at once and posts two steps on
 * a shared Handler. At 5000 ms the hidden result layout is shown and slid up by SlideToAbove; at
 * 7500 ms the done icon pops in while PlayDoneSound plays a sound. All timings count from
 * onCreate, and onDestroy clears the Handler so any step not yet run is dropped.
 */
package com.norvozo.mguard.antivirus.boost.speed.master.supercleaner.View;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.norvozo.mguard.antivirus.boost.speed.master.supercleaner.Controller.MyBounceInterpolator;
import com.norvozo.mguard.antivirus.boost.speed.master.supercleaner.R;

import me.anwarshahriar.calligrapher.Calligrapher;

public class RamCleaner extends AppCompatActivity {

    private ImageButton backBtn;
    private ImageView likeIV, s1 , s2 , s3;
    private ImageView doneIcon;
    private MyBounceInterpolator bounceInterpolator;
    /**
     * Latest done-sound player, kept so PlayDoneSound can free the previous one before replacing
     * it and onDestroy can free the last.
     */
    private MediaPlayer mp;
    /**
     * The no-argument Handler binds to the looper of the thread building the activity, the main
     * thread, so posted steps may touch views directly.
     */
    private Handler handler = new Handler();

    /**
     * Assigned only inside the 5000 ms step; SlideToAbove reads it, so that method must not run
     * before the step.
     */
    private RelativeLayout contentLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ram_cleaner);

        Calligrapher calligrapher = new Calligrapher(this);
        calligrapher.setFont(this, "fonts/Roboto-Light.ttf", true);

        backBtn = findViewById(R.id.backBtn);
        likeIV = findViewById(R.id.likeBtn);
        s1 = findViewById(R.id.s1);
        s2 = findViewById(R.id.s2);
        s3 = findViewById(R.id.s3);

        setUpThumbsUpAnim();
        setUpStars();

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                RamCleaner.super.onBackPressed();
            }
        });

        // bounce interpolator
        bounceInterpolator = new MyBounceInterpolator(0.25, 8);

        // At 5000 ms the layout becomes visible and slides into place; the 2500 ms slide ends at
        // 7500 ms, when the next step fires.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                contentLayout = findViewById(R.id.RAMMainLayout);
                contentLayout.setVisibility(View.VISIBLE);

                SlideToAbove();
            }
        },5000);

        // At 7500 ms the icon fades in and grows from zero scale on both axes together over 1200
        // ms, so it is fully shown at 8700 ms.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                doneIcon = findViewById(R.id.doneIcon);
                doneIcon.setVisibility(View.VISIBLE);

                ObjectAnimator fadeInAnimator = ObjectAnimator.ofFloat(doneIcon,
                        View.ALPHA , 0f,1f);
                fadeInAnimator.setDuration(1200);

                ObjectAnimator zoomInAnimatorX = ObjectAnimator.ofFloat(doneIcon,
                        View.SCALE_X , 0f,1f);
                zoomInAnimatorX.setInterpolator(bounceInterpolator);
                zoomInAnimatorX.setDuration(1200);

                ObjectAnimator zoomInAnimatorY = ObjectAnimator.ofFloat(doneIcon,
                        View.SCALE_Y , 0f,1f);
                zoomInAnimatorY.setInterpolator(bounceInterpolator);
                zoomInAnimatorY.setDuration(1200);

                AnimatorSet fadeInAndZoomIn = new AnimatorSet();
                fadeInAndZoomIn.playTogether(fadeInAnimator,zoomInAnimatorX,zoomInAnimatorY);
                fadeInAndZoomIn.start();

                PlayDoneSound();
            }
        },7500);


    }

    /**
     * Frees any earlier player before creating and starting a fresh one, so repeated calls do not
     * leave old players alive.
     */
    protected void  PlayDoneSound(){
        if (mp!=null){
            mp.reset();
            mp.release();
        }

        mp =  MediaPlayer.create(this, R.raw.done_sound);
        mp.start();
    }

    /**
     * Moves contentLayout from one of its own heights below its laid-out spot back up to it over
     * 2500 ms; a 600 px tall layout starts 600 px lower. The end offset is zero, so it stays in
     * place without fill-after.
     */
    public void SlideToAbove() {

        Animation slide = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 1.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f);

        slide.setDuration(2500);
        slide.setInterpolator(bounceInterpolator);

        contentLayout.startAnimation(slide);
    }

    private void setUpThumbsUpAnim() {

        // Turns the thumbs-up from 90 to 360 degrees about its centre over 2700 ms; fill-after
        // keeps the final angle once done.
        RotateAnimation rotate = new RotateAnimation(
                90, 360,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
        );
        rotate.setDuration(2700);
        rotate.setInterpolator(new BounceInterpolator());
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

        // Shrink and fade run together from 3200 ms to 5700 ms, after the turn ends at 2700 ms,
        // leaving the thumbs-up invisible at zero scale.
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

        // Each star's 2000 ms spin starts now, outside the set and its 500 ms delay; start angles
        // differ, but ending at 360 degrees equals no rotation, so the finished spin causes no
        // jump.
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


        // The 500 ms set delay shifts all six alpha animators, so star one is visible from 500 to
        // 8500 ms, star two to 10500 ms and star three to 11500 ms.
        AnimatorSet wholeStars = new AnimatorSet();
        wholeStars.setStartDelay(500);
        wholeStars.playTogether(s1FadeIn,s1FadeOut,s2FadeIn,s2FadeOut,s3FadeIn,s3FadeOut);
        wholeStars.start();

    }

    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }

    /**
     * Cancels the steps still pending, so nothing shows or sounds after leaving, and frees the player.
     */
    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        if (mp != null)
            mp.release();
        super.onDestroy();
    }

    /**
     * Opens the CPU cooler screen and finishes this one so back does not return here; the public
     * single View parameter is the form a layout onClick attribute calls by name.
     */
    public void CPUCoolerBtn(View view) {
        Intent goCpu = new Intent(RamCleaner.this,CPUCooler.class);
        startActivity(goCpu);
        finish();
    }

    /**
     * Same as CPUCoolerBtn, for the junk cleaner screen.
     */
    public void JunkCleanerBtn(View view) {
        Intent goJunk = new Intent(RamCleaner.this,JunkCleaner.class);
        startActivity(goJunk);
        finish();
    }
}
