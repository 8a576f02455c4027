package at.valtano.weatherinfo.lolw.sensors;

/**
 * The ShakeDetector class extends DeltaSensorListener. If the sensor recognizes
 * a shake, the method onDelta checks to which axis the highest delta is
 * applied. If it is one of the three axes, the registered listener (see
 * AxisListener) onAxisChanged method is called.
 */
public final class ShakeDetector extends DeltaSensorListener {

    /**
     * Last shake. Prevents shaking in a while when "shake" was a bit too long.
     */
    private transient long lastShakeMillis = 0;

    /**
     * Timestamp when last peak (value > sensitivity) was added on an axis.
     */
    private transient long[] lastPeakTimes = new long[3];

    /**
	 * Counts the number of peaks on an axis. If no peaks are detected anymore,
	 * then the count it reset.
     */
    private transient int[] peakCounts = new int[3];

    /**
     * Saves the value of last peak on an axis, to compare if the value (change)
     * is positive or negative and if the change in direction was high enough.
     */
    private transient float[] lastValues = new float[3];

    /**
     * Summary of the absolute values on an axis between two peaks.
     */
    private transient float[] sumAbs = new float[3];

    /**
     * A zero time marks the axis as idle, so its next peak opens a new window.
     */
    private void resetAxis(final int axis) {
        lastPeakTimes[axis] = 0;
        peakCounts[axis] = 0;
        lastValues[axis] = 0;
        sumAbs[axis] = 0;
    }

	@Override
	protected final void onDelta(final float delta, int axis) {
		// This guard keeps the index inside the three-element arrays.
		if (axis != Axis.X.getValue() && axis != Axis.Y.getValue()
				&& axis != Axis.Z.getValue()) {
			return;
		}

		long currentTime = System.currentTimeMillis();

		// Only a |delta| above 14 counts as a peak. Smaller deltas leave the axis state untouched
		// and do not reset it.
		if (Math.abs(delta) > MIN_SENSITIVITY) {
			// The window starts at the first peak and is not moved by later peaks. All four
			// direction changes must therefore fall within 460 ms of that first peak.
			if (lastPeakTimes[axis] == 0) {
				resetAxis(axis);
				lastPeakTimes[axis] = currentTime;
			}

			// Peak innerhalb von X miliseconds
			if (currentTime - lastPeakTimes[axis] < MAX_PEAK_MSEC) {

				// Es wird geschaut, ob der Peak mit dem vorherigen in eine
				// andere
				// Richtung geht!
				if (peakCounts[axis] == 0
						|| (lastValues[axis] <= 0 && delta > 0)
						|| (lastValues[axis] > 0 && delta <= 0)) {
					// Only sign changes count. For example, +15, -16, +15, -14 within 460 ms
					// reaches 4, while repeated same-sign peaks only add to sumAbs.
					peakCounts[axis]++;
				}

				lastValues[axis] = delta;
				sumAbs[axis] += Math.abs(delta);

				// Falls genügend Peaks aufgetreten sind
				if (peakCounts[axis] >= MIN_PEAK_COUNT) {

				// Axis mit dem höchsten durchschnittlichen Ausschlag ermitteln
				for (int i = 0; i < sumAbs.length; i++) {
					// The reported axis is the one with the largest sumAbs among axes that also
					// reached four peaks.
					if (i == axis || peakCounts[i] < MIN_PEAK_COUNT) {
						continue;
					}

					if (sumAbs[i] > sumAbs[axis]) {
						axis = i;
					}
				}

				// After a shake every axis is cleared, so the next shake starts from zero on all
				// three.
				resetAxis(Axis.X.getValue());
				resetAxis(Axis.Y.getValue());
				resetAxis(Axis.Z.getValue());

				// Listener nur aufrufen, wenn nicht innerhalb von X
				// miliseconds
				// ein shake passiert ist
				if ((System.currentTimeMillis() - lastShakeMillis) 
						- MAX_PEAK_MSEC > 0) {
					// Fires only if more than 460 ms have passed since the previous shake.
					// lastShakeMillis is updated even when the call is skipped, so continuous
					// shaking keeps pushing the quiet period forward.
					listener.onAxisChanged(Axis.fromIndex(axis));
				}

				// Aktuelle laufzeit (später*) merken
				lastShakeMillis = System.currentTimeMillis();
				}
			} else {
				// Axis wird resettet, da der Peak nicht innerhalb von X
				// miliseconds stattgefunden hat
				resetAxis(axis);
			}
		}
    }

    /**
	 * Peaks können nur innerhalb von X Miliseconds passieren; wenn mehr Zeit
	 * vergeht, wird ein Peak auf einer Axis nicht gezählt.
	 */
	private static final int MAX_PEAK_MSEC = 460;

	/**
	 * Minimale PeakAnzahl der einzelnen Sensoren, um in einem Shake zu
	 * ergeben.
     */
    private static final int MIN_PEAK_COUNT = 4;

    /**
	 * Die Sensibilität legt den Grenzwert fest, ab wann die Bewegung des
	 * Gerätes als Peak interpretiert wird.
     */
    private static final int MIN_SENSITIVITY = 14;
}
