/*
 * Hosts the game's OpenGL view and feeds accelerometer tilt to the player entity. onCreate keeps
 * the screen on and routes the volume keys to the music stream. onResume starts rendering and
 * registers for accelerometer events at game rate, and onPause undoes both. The sensorManager
 * field doubles as the registration flag. onCreateDialog builds the upgrade prompt, with its yes
 * and no buttons handled by two listener classes.
 */
package com.brarotra.hyperjumplite;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.Surface;
import android.view.WindowManager;

import com.brarotra.framework.scene.Screen;
import com.brarotra.megajump.GLScreenView;
import com.brarotra.megajump.entity.EntityManager;

public class MainActivity extends Activity implements SensorEventListener {
    private GLScreenView glScreenView;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity,
     * which for an activity is the UI thread.
     */
    private final Handler handler = new Handler();
    /**
     * Non-null only while this activity is registered as a sensor listener.
     */
    private SensorManager sensorManager;

    public final Handler getHandler() {
        return handler;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.glview);

        glScreenView = (GLScreenView) findViewById(R.id.gl_screen_view);

        setVolumeControlStream(AudioManager.STREAM_MUSIC);
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // The id is ignored, so every requested dialog is the same upgrade question.
        Dialog dialog = new AlertDialog.Builder(this).setIcon(android.R.drawable.btn_star_big_off).setMessage(R.string.ask_upgrade).setPositiveButton(getResources().getString(android.R.string.yes), new PositiveClickListener(this)).setNegativeButton(getResources().getString(android.R.string.no), new NegativeClickListener(this)).create();
        return dialog;
    }

    @Override
    protected void onPause() {
        super.onPause();
        glScreenView.stopRendering();

        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
            // Clearing the field lets the next onResume register again.
            sensorManager = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        glScreenView.startRendering();

        // The guard keeps a second onResume from registering the listener twice.
        if (sensorManager == null) {
            sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
            Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        // With ROTATION_0, values[0] (the x reading) is used; for any other rotation, values[1]
        // (the y reading) is used.
        int rotation = Screen.getDisplay().getOrientation();
        // The tilt axis depends on whether the display is rotated
        float tilt = sensorEvent.values[rotation == Surface.ROTATION_0 ? 0 : 1];
        // Readings that arrive while no player exists are dropped.
        if (EntityManager.player != null)
            EntityManager.player.setTargetVelocity(tilt);
    }
}
