/*
 * Part of the stand-in backend (see StandInServer).
 */
package standin;

final class FinanceHandlers {

    static void install(StandInServer server) {
    }
}
