/*
 * Receives a market update's progress, an error message, or its completion.
 */
package app.callbacks;

public interface MarketUpdateListener {

    void onProgress(int progress);

    void onError(String message);

    void onComplete();
}
