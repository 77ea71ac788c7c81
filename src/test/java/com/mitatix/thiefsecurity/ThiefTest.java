/*
 * Robolectric tests of the Thief activity, which add an accelerometer and a playable alarm and
 * then drive the activity through button clicks and tilt readings. The button background shows the
 * state: close when disarmed, open when armed.
 */
package com.mitatix.thiefsecurity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Sensor;
import android.hardware.SensorManager;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class ThiefTest {

    Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
    Thief thief;

    @Before
    public void launch() {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(SensorManager.class)).addSensor(accelerometer);
        // Gives every data source default media info so the shadow player can prepare the alarm
        // sound.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        thief = Robolectric.buildActivity(Thief.class).setup().get();
        shadowOf(thief.alarm).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
    }

    boolean tiltPlays(float x) {
        // Sends x as the sideways tilt and 9.8 as the z reading. While armed, the tests expect 0.8
        // to stay silent and 1.5 or -1.2 to sound the alarm.
        shadowOf(thief.sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] {x, 0, 9.8f}).build());
        return thief.alarm.isPlaying();
    }

    int button() {
        return shadowOf(thief.btn.getBackground()).getCreatedFromResId();
    }

    @Test
    public void startsDisarmed() {
        assertEquals(R.drawable.close, button());
        assertTrue(shadowOf(thief.sensorManager).hasListener(thief, accelerometer));
        assertTrue(thief.mInterstitialAd.isLoaded());
        // Builds and destroys a second activity. One listener must remain, so destroy removes only
        // that activity's own listener.
        Robolectric.buildActivity(Thief.class).setup().destroy();
        assertEquals(1, shadowOf(thief.sensorManager).getListeners().size());
    }

    @Test
    public void tapArms() {
        thief.btn.performClick();
        assertEquals(R.drawable.open, button());
    }

    @Test
    public void sidewaysMotionSoundsAlarmOnlyWhileArmed() {
        assertFalse(tiltPlays(1.5f));
        thief.btn.performClick();
        assertFalse(tiltPlays(0.8f));
        assertTrue(tiltPlays(-1.2f));
    }

    @Test
    public void tapDisarmsAndShowsAd() {
        thief.btn.performClick();
        tiltPlays(1.5f);
        thief.btn.performClick();
        assertEquals(R.drawable.close, button());
        assertFalse(tiltPlays(1.5f));
        ShadowDialog.getLatestDialog().dismiss();
        // Runs the posted dismiss callback, so the ad is loaded again before the check.
        ShadowLooper.idleMainLooper();
        assertTrue(thief.mInterstitialAd.isLoaded());
    }

    @Test
    public void alarmSoundsAgainAfterDisarm() {
        thief.btn.performClick();
        thief.btn.performClick();
        // Third tap: armed, disarmed, armed again.
        thief.btn.performClick();
        assertTrue(tiltPlays(1.5f));
    }
}
