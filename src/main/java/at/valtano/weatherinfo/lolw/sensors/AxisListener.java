package at.valtano.weatherinfo.lolw.sensors;

/**
 * An AxisListener listens to changes in a 3-axes-device.
 * 
 * <p>
 * Implementing class react to a movement on the X, Y or Z axis.
 * </p>
 */
public interface AxisListener {

	/**
	 * Called when there was a movement on the x, y or z axis.
	 * 
	 * @param ax
	 *            the axis that was moved. See Axis enumeration.
	 */
	void onAxisChanged(Axis ax);
}
