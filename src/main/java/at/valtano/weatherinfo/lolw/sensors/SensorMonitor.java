package at.valtano.weatherinfo.lolw.sensors;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

/**
 * Die SensorMonitor Klasse verwaltet die ShakeDetection.
 */
public final class SensorMonitor {

	/**
	 * Instanz des SensorListeners.
	 */
	private transient AbstractSensorListener listener;

	/**
	 * SensorManager.
	 */
	private transient SensorManager sensorManager;

	/**
	 * SensorMonitor query the SensorManager for Sensors and registers a Sensor
	 * to a SensorEventListener.
	 * 
	 * @param sl
	 *            An observer for the sensor vibration.
	 */
	public SensorMonitor(final ShakeListener sl, final Context c) {

		// SensorManager und Listener initialisieren
		sensorManager = (SensorManager) c.getSystemService(Context.SENSOR_SERVICE);
		// Without an accelerometer getDefaultSensor returns null, registerListener returns false,
		// and onShake is never called.
		listener = new ShakeDetector();

		// Listener registrieren
		sensorManager.registerListener(listener,
				sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
				SensorManager.SENSOR_DELAY_UI /* Sensor Frequenz */);

		// Refresh Listener wird hinzugefügt
		listener.setListener(new ShakeRefreshListener(this, sl));
	}

	/**
	 * Unregisters the listener from the SensorManager.
	 */
	public void unregister() {
		sensorManager.unregisterListener(listener);
	}
}
