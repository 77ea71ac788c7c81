/*
 * An anti-theft alarm screen that watches the accelerometer and, while armed, plays an alarm sound
 * when the X-axis reading leaves the range -1 to 1. A button toggles between armed and disarmed
 * and swaps its background image. Disarming stops the sound and shows an interstitial ad if one
 * has loaded. The button handler and the sensor callback share one media player, which is
 * recreated whenever it is not playing. After each ad closes, another is requested so one can be
 * ready next time.
 */
package com.mitatix.thiefsecurity;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Thief extends AppCompatActivity implements SensorEventListener {

    String id;
    Button btn;
    SensorManager sensorManager;
    InterstitialAd mInterstitialAd;
    /**
     * Starts disarmed, so sensor events do nothing until the first button press arms the alarm.
     */
    boolean disarmed=true;
    float xl = 0.0f;

    MediaPlayer alarm = new MediaPlayer();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.thief_main);
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Reloading as soon as an ad closes keeps one ready for the next disarm.
                requestNewInterstitial();
            }
        });

        requestNewInterstitial();
        btn=findViewById(R.id.btn);
        sensorManager=(SensorManager)getSystemService(SENSOR_SERVICE);
        // Events start arriving right away, but they are ignored until the alarm is armed.
        sensorManager.registerListener(this,sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),SensorManager.SENSOR_DELAY_NORMAL);
        alarm.release();
        alarm =  MediaPlayer.create(this,R.raw.alarm);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!disarmed){
                    if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                    }
                    btn.setBackgroundResource(R.drawable.close);
                    // A stopped player cannot start again directly, so the sensor callback
                    // replaces it with a new one.
                    alarm.stop();
                    disarmed=true;
                }else{
                    btn.setBackgroundResource(R.drawable.open);
                    disarmed=false;
                }


            }
        });
    }

    @Override
    protected void onDestroy() {
        // Unregisters first so no further sensor callback reaches the player after it is released.
        sensorManager.unregisterListener(this);
        alarm.release();
        super.onDestroy();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            float axisX = event.values[0];
            float axisY = event.values[1];
            float axisZ = event.values[2];

            // The X reading is in m/s²: 1.5 or -2.0 triggers the alarm, while 0.4 does not.
            if (1<axisX|-1>axisX){
                if (!disarmed){
                alarm.start();
                     // a stopped player cannot restart, so create a fresh one
                     if(!alarm.isPlaying()){
                         alarm.release();
                         alarm =  MediaPlayer.create(this,R.raw.alarm);
                         alarm.start();
                     }
                }
                if (!disarmed&&!alarm.isPlaying()){
                    alarm.release();
                    alarm =  MediaPlayer.create(this,R.raw.alarm);
                    alarm.start();
                }

            }



        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
    private void requestNewInterstitial() {
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

}
