package unnamed;

/**
 * Builds workers for a parallel computation and reports each one to the listener together with its
 * index.
 */
public interface WorkerFactory {
    /**
     * Create and detect workers of the computation by given parallel hint.
     *
     * @param hint        of the parallel
     * @param onDetection to notify caller.
     */
    void createWorkers(int hint, WorkerListener onDetection);

    interface WorkerListener {

        /**
         * Called when worker is detected
         *
         * @param index  the index of worker
         * @param worker the detected worker
         */
        void onWorker(int index, Scheduler.Worker worker);
    }
}
