/*
 * Implemented by whatever keeps the loaded results; DataTask calls storeResult before it calls the
 * callback.
 */
package at.valtano.weatherinfo.tasks;

/**
 * Keeps the results of the tasks, keyed by the class of the task that loaded them.
 */
public interface DataSource {
    void storeResult(Class dataTask, Object... data);
}
