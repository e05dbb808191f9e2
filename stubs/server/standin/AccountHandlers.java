/*
 * Part of the stand-in backend (see StandInServer).
 */
package standin;

final class AccountHandlers {

    static void install(StandInServer server) {
    }
}
