/*
 * Turns rotation-vector sensor events into pitch and roll for an OrientationCallback. The rotation
 * matrix is remapped to the current display rotation before orientation angles are taken. Updates
 * pass only while a callback is set, accuracy is nonzero, the event comes from the stored sensor
 * and scanning is off, and they are throttled by lastUpdate.
 */
package app.wallpaper;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.Surface;
import android.view.WindowManager;

public final class TiltSensorListener implements SensorEventListener {
   /**
    * Starts at 0, the unreliable status, so every event is ignored until onAccuracyChanged reports
    * a better accuracy.
    */
   public int accuracy;
   public OrientationCallback callback;
   public final Sensor sensor;
   public final SensorManager sensorManager;
   public boolean paused = false;
   public boolean scanning = false;
   public long lastUpdate = 0L;
   public final WindowManager windowManager;

   public TiltSensorListener(Activity activity) {
      // An activity uses its window's manager, while a service asks the system for one. Both read
      // the display rotation later.
      this.windowManager = activity.getWindow().getWindowManager();
      this.sensorManager = (SensorManager)activity.getSystemService(Context.SENSOR_SERVICE);
      // sensor type 11 is the rotation vector
      this.sensor = this.sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
   }

   public TiltSensorListener(Service service) {
      this.windowManager = (WindowManager)service.getSystemService(Context.WINDOW_SERVICE);
      this.sensorManager = (SensorManager)service.getSystemService(Context.SENSOR_SERVICE);
      this.sensor = this.sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
   }

   @Override
   public final void onAccuracyChanged(Sensor sensor, int accuracy) {
      if (this.accuracy != accuracy) {
         this.accuracy = accuracy;
      }

   }

   @Override
   public final void onSensorChanged(SensorEvent event) {
      if (this.callback != null) {
         if (this.accuracy != 0) {
            if (event.sensor == this.sensor) {
               float[] values = event.values;
               // throttle updates to one every 50 ms
               if (this.lastUpdate + 50L < System.currentTimeMillis()) {
                  // lastUpdate starts at 0, so the first event always passes the throttle.
                  this.lastUpdate = System.currentTimeMillis();
                  if (!this.scanning) {
                     float[] rotationMatrix = new float[9];
                     SensorManager.getRotationMatrixFromVector(rotationMatrix, values);
                     // remap axes to follow the current display rotation
                     int axisX;
                     int axisY;
                     // Rotation 0 and any unlisted value fall to the default, which keeps X and
                     // uses Z as the new Y axis.
                     switch(this.windowManager.getDefaultDisplay().getRotation()) {
                     case Surface.ROTATION_90:
                        axisX = SensorManager.AXIS_Z;
                        axisY = SensorManager.AXIS_MINUS_X;
                        break;
                     case Surface.ROTATION_180:
                        axisX = SensorManager.AXIS_MINUS_X;
                        axisY = SensorManager.AXIS_MINUS_Z;
                        break;
                     case Surface.ROTATION_270:
                        axisX = SensorManager.AXIS_MINUS_Z;
                        axisY = SensorManager.AXIS_X;
                        break;
                     default:
                        axisX = SensorManager.AXIS_X;
                        axisY = SensorManager.AXIS_Z;
                     }

                     float[] remapped = new float[9];
                     SensorManager.remapCoordinateSystem(rotationMatrix, axisX, axisY, remapped);
                     float[] orientation = new float[3];
                     SensorManager.getOrientation(remapped, orientation);
                     // Both angles come from getOrientation in radians and are scaled by -57, so a
                     // pitch of 0.5 is reported as -28.5.
                     this.callback.onTilt(orientation[1] * -57.0F, orientation[2] * -57.0F);
                  }
               }
            }
         }
      }
   }
}
