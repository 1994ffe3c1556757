// Stands in for the Room runtime, under the names that the generated classes call.
package androidx.room.util;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteQuery;

import java.util.ArrayList;
import java.util.List;

import z0.g_2;

public final class DBUtil {
  private DBUtil() {
  }

  public static Cursor query(RoomDatabase db, SupportSQLiteQuery query, boolean maybeCopy,
      CancellationSignal signal) {
    return db.query(query);
  }

  /** Drops the triggers that keep full-text tables in step, so that a migration can change them. */
  public static void dropFtsSyncTriggers(g_2 db) {
    final List<String> triggers = new ArrayList<>();
    try (Cursor cursor = db.query("SELECT name FROM sqlite_master WHERE type = 'trigger' AND name LIKE ?",
        "room_fts_content_sync_%")) {
      while (cursor.moveToNext()) {
        triggers.add(cursor.getString(0));
      }
    }
    for (String trigger : triggers) {
      db.x("DROP TRIGGER IF EXISTS `" + trigger + "`");
    }
  }
}
