// Stands in for the Room runtime's flow of a query, under the name that the generated classes call.
package v0;

import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

public final class f_2 {
  private f_2() {
  }

  /** Runs the query when collected and emits its result; nothing observes later changes. */
  public static <R> Flow<R> a(RoomDatabase db, boolean inTransaction, String[] tableNames, Callable<R> callable) {
    return FlowKt.flow((collector, continuation) -> {
      final R result;
      try {
        result = callable.call();
      } catch (RuntimeException e) {
        throw e;
      } catch (Exception e) {
        throw new IllegalStateException(e);
      }
      return collector.emit(result, continuation);
    });
  }
}
