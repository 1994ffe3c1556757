// Stands in for the Room runtime's open helper, under the names that the generated classes call.
package z0;

import android.content.Context;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

public final class h_2 {
  private final SupportSQLiteOpenHelper helper;

  public h_2(b_2 configuration) {
    helper = new FrameworkSQLiteOpenHelperFactory().create(configuration.builder.build());
  }

  /** Opens the database on first use, running the callback's hooks. */
  public SupportSQLiteDatabase getWritableDatabase() {
    return helper.getWritableDatabase();
  }

  /** The open helper's configuration, built in steps. */
  public static final class b_2 {
    private final SupportSQLiteOpenHelper.Configuration.Builder builder;

    private b_2(Context context) {
      builder = SupportSQLiteOpenHelper.Configuration.builder(context);
    }

    public static b_2 a(Context context) {
      return new b_2(context);
    }

    public b_2 c(String name) {
      builder.name(name);
      return this;
    }

    public b_2 b(SupportSQLiteOpenHelper.Callback callback) {
      builder.callback(callback);
      return this;
    }

    public b_2 a() {
      return this;
    }
  }

  /** Makes an open helper from its configuration. */
  public interface c_2 {
    h_2 a(b_2 configuration);
  }
}
