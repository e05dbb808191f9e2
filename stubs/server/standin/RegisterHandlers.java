/*
 * Part of the stand-in backend (see StandInServer).
 */
package standin;

final class RegisterHandlers {

    static void install(StandInServer server) {
    }
}
