package at.valtano.weatherinfo.lolw.sensors;

/**
 * An instance of a ShakeRefreshListener class will notify a {@link ShakeListener}
 * when its <code>onAxisChanged</code> method is called by the shake detection
 * of the {@link SensorMonitor}.
 */
final class ShakeRefreshListener implements AxisListener {
    /**
     * An instance of the {@link ShakeListener} implementing class.
     */
    private final ShakeListener shakeListener;
    
	/**
	 * The SensorMonitor argument is not stored.
	 */
	ShakeRefreshListener(SensorMonitor monitor, final ShakeListener sl) {
        this.shakeListener = sl;
    }

    /**
     * Called when a shake was detected on an axis; the
     * {@link ShakeListener} of this ShakeRefreshListener is notified.
     */
    @Override
    public void onAxisChanged(final Axis ax) {
        // The axis is ignored, so a shake on any axis triggers the same callback.
        shakeListener.onShake();
    }
}
