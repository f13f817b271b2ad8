/*
 * A JUnit rule: before() gives ArchTaskExecutor a delegate that runs each task inline, and after()
 * restores the default one.
 */
package testutil;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.arch.core.executor.TaskExecutor;

import org.junit.rules.ExternalResource;

/**
 * Runs Room's and LiveData's background work at once on the test's thread.
 */
public class InstantTasks extends ExternalResource {
    @Override
    protected void before() {
        ArchTaskExecutor.getInstance().setDelegate(new TaskExecutor() {
            @Override
            public void executeOnDiskIO(Runnable runnable) {
                runnable.run();
            }

            @Override
            public void postToMainThread(Runnable runnable) {
                runnable.run();
            }

            @Override
            public boolean isMainThread() {
                // Answering true lets LiveData's main-thread checks pass on the plain JVM test
                // thread.
                return true;
            }
        });
    }

    @Override
    protected void after() {
        // Null makes ArchTaskExecutor fall back to its default executor, so later tests see real
        // threads again.
        ArchTaskExecutor.getInstance().setDelegate(null);
    }
}
