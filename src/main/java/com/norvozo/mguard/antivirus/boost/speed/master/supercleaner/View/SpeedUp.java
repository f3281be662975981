/*
 * Shows a short boost animation, then a result screen reporting the cleaned size passed in the
 * starting intent. onCreate starts a one-second confetti stream and the fan spin, then posts two
 * steps on the shared Handler. At 4000 ms the result layout appears with its message and slides up
 * via SlideToAbove; at 6500 ms the done icon pops in with PlayDoneSound. setUpFan posts its own
 * 2500 ms fade-out step to the same Handler, so onDestroy's clear drops whichever of the three has
 * not yet run.
 */
package com.norvozo.mguard.antivirus.boost.speed.master.supercleaner.View;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvozo.mguard.antivirus.boost.speed.master.supercleaner.Controller.MyBounceInterpolator;
import com.norvozo.mguard.antivirus.boost.speed.master.supercleaner.R;

import me.anwarshahriar.calligrapher.Calligrapher;

import nl.dionsegijn.konfetti.KonfettiView;
import nl.dionsegijn.konfetti.models.Shape;
import nl.dionsegijn.konfetti.models.Size;

public class SpeedUp extends AppCompatActivity {

    private ImageView fan;
    private TextView msgTv;
    private ImageView doneIcon;
    private MyBounceInterpolator bounceInterpolator;
    private MediaPlayer mp;
    /**
     * Every delayed step, including the fan's, goes through this Handler so one clear in onDestroy
     * cancels them all.
     */
    private Handler handler = new Handler();
    /**
     * Copied from the cleanedSize extra; stays null when the intent or the extra is missing.
     */
    private String cleanedSize;
    private RelativeLayout contentLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_speed_up);

        Calligrapher calligrapher = new Calligrapher(this);
        calligrapher.setFont(this, "fonts/Roboto-Light.ttf", true);

        Intent intent = getIntent();
        if (intent != null) {
            cleanedSize = intent.getStringExtra("cleanedSize");
        }

        fan = findViewById(R.id.fanBtn);
        KonfettiView konfettiView = findViewById(R.id.viewKonfetti);

        // Magenta circles fly in all directions at speed 1 to 5 and fade over 2000 ms, starting
        // from a band just above the top edge, x from 500 px to 50 px past the screen width,
        // emitted 10 a second for one second.
        konfettiView.build()
                .addColors(Color.MAGENTA)
                .setDirection(0.0, 359.0)
                .setSpeed(1f, 5f)
                .setFadeOutEnabled(true)
                .setTimeToLive(2000L)
                .addShapes(Shape.CIRCLE)
                .addSizes(new Size(12, 12f))
                .setPosition(500f, getResources().getDisplayMetrics().widthPixels + 50f, 0f, -50f)
                .stream(10, 1000L);

        setUpFan();

        // bounce interpolator
        bounceInterpolator = new MyBounceInterpolator(0.25, 8);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                contentLayout = findViewById(R.id.BoostMainLayout);
                contentLayout.setVisibility(View.VISIBLE);

                msgTv = findViewById(R.id.msgTV);
                // With a missing extra, string concatenation turns the null into the text Junks
                // Cleaned null.
                msgTv.setText("Junks Cleaned " + cleanedSize);

                SlideToAbove();
            }
        },4000);


        // At 6500 ms the 2500 ms slide from the 4000 ms step and the fan's last turn both end; the
        // icon then fades and scales up together over 1200 ms.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                doneIcon = findViewById(R.id.doneIconBoost);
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
        },6500);

    }

    private void setUpFan() {
        // Each turn takes 250 ms and 25 repeats make 26 turns, so the spin runs 6500 ms;
        // fill-after holds the final angle.
        RotateAnimation rotate = new RotateAnimation (0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);

        rotate.setDuration (250);
        rotate.setInterpolator (new LinearInterpolator ());
        rotate.setRepeatCount (25);
        rotate.setFillAfter (true);
        fan.startAnimation (rotate);

        // At 2500 ms, while still spinning, the fan fades and shrinks to zero over 1000 ms, so it
        // is gone by 3500 ms, before the result layout appears at 4000 ms.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ObjectAnimator fadeOutAnimator = ObjectAnimator.ofFloat(fan,
                        View.ALPHA , 1f, 0f);
                fadeOutAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                fadeOutAnimator.setDuration(1000);

                ObjectAnimator zoomOutAnimatorX = ObjectAnimator.ofFloat(fan,
                        View.SCALE_X , 1f,0f);
                zoomOutAnimatorX.setInterpolator(new AccelerateDecelerateInterpolator());
                zoomOutAnimatorX.setDuration(1000);

                ObjectAnimator zoomOutAnimatorY = ObjectAnimator.ofFloat(fan,
                        View.SCALE_Y , 1f,0f);
                zoomOutAnimatorY.setInterpolator(new AccelerateDecelerateInterpolator());
                zoomOutAnimatorY.setDuration(1000);

                AnimatorSet zoomOutAndFadeOut = new AnimatorSet();
                zoomOutAndFadeOut.playTogether(fadeOutAnimator,zoomOutAnimatorX,
                        zoomOutAnimatorY);
                zoomOutAndFadeOut.start();
            }
        },2500);
    }

    /**
     * Frees any earlier player before creating and starting a new one, so repeated calls do not
     * pile up players.
     */
    private void PlayDoneSound(){
        if (mp!=null){
            mp.reset();
            mp.release();
        }

        mp =  MediaPlayer.create(this, R.raw.done_sound);
        mp.start();
    }

    /**
     * Slides contentLayout up from one of its own heights below its final place over 2500 ms; it
     * needs contentLayout, which only the 4000 ms step assigns.
     */
    public void SlideToAbove() {

        Animation slide = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 1.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f);

        slide.setDuration(2500);
        slide.setInterpolator(bounceInterpolator);

        contentLayout.startAnimation(slide);
    }

    /**
     * Each of these three handlers opens another screen and finishes this one, taking it off the
     * back stack.
     */
    public void AppMangerBtn(View view) {
        Intent goAppManager = new Intent(SpeedUp.this,AppManager.class);
        startActivity(goAppManager);
        finish();
    }

    public void CPUCoolerBtn(View view) {
        Intent goCpu = new Intent(SpeedUp.this,CPUCooler.class);
        startActivity(goCpu);
        finish();
    }

    public void RAMBoosterBtn(View view) {
        Intent goRamBooster = new Intent(SpeedUp.this,RamCleaner.class);
        startActivity(goRamBooster);
        finish();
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
     * Ends the activity from a view click; onDestroy then drops any pending step.
     */
    public void OnBackClicked(View view) {
        finish();
        super.onBackPressed();
    }
}
