/*
 * Contract for a unit of work run by AsyncTaskExecutor, with a tag, an id and a pending flag.
 */
package app.task;

public interface Task {
    Object getTag();

    int getId();

    boolean isPending();

    void execute();
}
