/*
 * Switches the camera torch on or off from ambient light readings. start registers this object on
 * the default light sensor, but only when the camera settings enable auto torch and the device has
 * such a sensor. stop unregisters it. A reading at or below 45 lux asks for the torch on, and a
 * reading at or above 450 lux asks for it off. Readings in between change nothing, so the torch
 * does not toggle back and forth around one level. Torch calls are posted through a Handler rather
 * than made inside the sensor callback.
 */
package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;

import com.journeyapps.barcodescanner.camera.CameraSettings;

public final class AutoTorchListener implements SensorEventListener {

    private static final float TOO_DARK_LUX = 45.0f;
    private static final float BRIGHT_ENOUGH_LUX = 450.0f;

    public Context context;
    public com.journeyapps.barcodescanner.camera.b cameraManager;
    public Sensor lightSensor;
    public CameraSettings cameraSettings;
    public Handler handler;

    public AutoTorchListener(Context context, com.journeyapps.barcodescanner.camera.b cameraManager, CameraSettings cameraSettings) {
        this.context = context;
        this.cameraManager = cameraManager;
        this.cameraSettings = cameraSettings;
        // A Handler built with no Looper argument uses the constructing thread's Looper, so that
        // thread must have one.
        handler = new Handler();
    }

    // =========================================================================================
    // SensorEventListener

    @Override
    public void onSensorChanged(SensorEvent event) {
        // For a light sensor the first value is the illuminance in lux.
        float ambientLightLux = event.values[0];
        if (cameraManager != null) {
            if (ambientLightLux <= TOO_DARK_LUX) {
                setTorch(true);
            } else if (ambientLightLux >= BRIGHT_ENOUGH_LUX) {
                setTorch(false);
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {
    }

    // =========================================================================================
    // Lifecycle
    public void start() {
        if (cameraSettings.isAutoTorchEnabled()) {
            SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            lightSensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);

            if (lightSensor != null) {
                sensorManager.registerListener(this, lightSensor,
                        SensorManager.SENSOR_DELAY_NORMAL);
            }
        }
    }

    public void stop() {
        // A non-null lightSensor marks a registration made by start, so calling stop without a
        // start does nothing.
        if (lightSensor != null) {
            SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            sensorManager.unregisterListener(this);
            lightSensor = null;
        }
    }

    private void setTorch(final boolean on) {
        handler.post(() -> cameraManager.setTorch(on));
    }
}
