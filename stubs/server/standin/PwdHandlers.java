/*
 * Part of the stand-in backend (see StandInServer).
 */
package standin;

final class PwdHandlers {

    static void install(StandInServer server) {
    }
}
