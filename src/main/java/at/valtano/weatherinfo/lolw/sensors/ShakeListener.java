package at.valtano.weatherinfo.lolw.sensors;

/**
 * A Shake Listener listens to a shake movement on a 3-axes device. If no sensor
 * is available (maybe an emulator was used), no events will be called by the
 * SensorMonitor.
 */
public interface ShakeListener {

    /**
     * Callback method when a shake was detected.
     */
    void onShake();
}
