// Stand-in for the background-work library's worker parameters: what r0.o_2 hands a worker.
package androidx.work;

public final class WorkerParameters {
    final Data inputData;

    public WorkerParameters(Data inputData) {
        this.inputData = inputData;
    }
}
