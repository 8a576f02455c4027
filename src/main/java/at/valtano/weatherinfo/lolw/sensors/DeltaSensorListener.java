package at.valtano.weatherinfo.lolw.sensors;

import android.hardware.SensorEvent;

/**
 * The DeltaSensorListener abstract class extends AbstractSensorListener and
 * implements onSensorChanged. It calulates the change in x,y and z axis between
 * two sensor readings and calls an onDelta method, which is to be implemented
 * by child classes.
 */
public abstract class DeltaSensorListener extends AbstractSensorListener {

    /**
     * Callback method when 3-axes sensor changed.
     * 
     * @param delta
     *            new delta on the axis.
     * @param axis
     *            axis on which a new delta is present.
     * @see AbstractSensorListener
     */
    protected abstract void onDelta(final float delta, final int axis);

    @Override
    public void onSensorChanged(final SensorEvent event) {
		// Sensoränderung in X, Y und Z Richtung ermitteln
        if (lastX != 0 || lastY != 0 || lastZ != 0) {
			// The first reading only fills the last values and reports no delta. A reading of
			// exactly zero on all three axes likewise suppresses the next deltas. For example, (0,
			// 9.8, 0) followed by (2, 9.8, 0) gives deltas of 2, 0 and 0.
			float deltaX = event.values[0] - lastX;
			float deltaY = event.values[1] - lastY;
			float deltaZ = event.values[2] - lastZ;

            // onDelta is called for every axis on every reading, even when the delta is zero.
            onDelta(deltaX, Axis.X.getValue());
            onDelta(deltaY, Axis.Y.getValue());
            onDelta(deltaZ, Axis.Z.getValue());
        }

		// Neue Sensorwerte fürs nächste mal merken
		lastX = event.values[0];
		lastY = event.values[1];
		lastZ = event.values[2];
    }
}
