/*
 * Maps sensor value indices 0, 1 and 2 to X, Y and Z. fromIndex returns UNDEFINED for any other
 * index, even -1.
 */
package at.valtano.weatherinfo.lolw.sensors;

public enum Axis {
	X(0), Y(1), Z(2), UNDEFINED(-1);

	public static Axis fromIndex(int in) {
		Axis axis;

		if (in == X.getValue()) {
			axis = X;
		} else if (in == Y.getValue()) {
			axis = Y;
		} else if (in == Z.getValue()) {
			axis = Z;
		} else {
			System.err.println();
			axis = UNDEFINED;
		}
		return axis;
	}

	private int value;

	private Axis(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
