package at.valtano.weatherinfo.lolw.sensors;

import android.hardware.Sensor;
import android.hardware.SensorEventListener;

/**
 * The class AbstractSensorListener is an abstract class implementing
 * SensorEventListener. It offers an <code>AxisListener</code>, as well as
 * values for a 3-axes sensor.
 */
public abstract class AbstractSensorListener implements SensorEventListener {

	/**
	 * Current x,y and z values for comparison.
	 */
	protected float lastX;
	protected float lastY;
	/**
	 * All three start at 0. DeltaSensorListener treats an all-zero state as having no previous
	 * reading.
	 */
	protected float lastZ = 0;

	/**
	 * A listener that is notified on an update event on an axis.
	 */
	protected transient AxisListener listener = null;

	/**
	 * Sets the AxisListener for this class.
	 * 
	 * @param al
	 *            an object implementing the AxisListener interface.
	 */
	public final void setListener(final AxisListener al) {
		// ShakeDetector calls this listener without a null check, so it must be set before the
		// first detected shake.
		listener = al;
	}

	/**
	 * When Accuracy has changed, ignore it.
	 */
	@Override
	public void onAccuracyChanged(final Sensor sensor, final int accuracy) {
	}
}
