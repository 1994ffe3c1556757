// Stands in for the Room runtime, under the names that the generated classes call.
package androidx.room;

import android.content.Context;

import java.util.List;

import z0.h_2;

public class DatabaseConfiguration {
  /** Makes the open helper; androidx.sqlite's framework helper does the work. */
  public final h_2.c_2 a = h_2::new;

  public final Context b;

  /** The database file's name; null keeps it in memory. */
  public final String c;

  public final List<RoomDatabase.Callback> callbacks;

  public DatabaseConfiguration(Context context, String name, List<RoomDatabase.Callback> callbacks) {
    this.b = context;
    this.c = name;
    this.callbacks = callbacks;
  }
}
