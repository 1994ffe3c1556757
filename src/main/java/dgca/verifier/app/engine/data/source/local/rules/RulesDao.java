/*
 * The rules DAO contract declares no queries, so the tests reach rule rows through raw SQL.
 */
package dgca.verifier.app.engine.data.source.local.rules;

public interface RulesDao {
}
